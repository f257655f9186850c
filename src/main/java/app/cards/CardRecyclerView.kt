package app.cards

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * The horizontal list of content cards on the home screen; cardAdapter is the adapter it shows,
 * to which the home item hands each new card list.
 */
class CardRecyclerView(context: Context) : RecyclerView(context) {
    lateinit var cardAdapter: CardAdapter
}
