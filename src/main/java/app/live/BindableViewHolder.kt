package app.live

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Abstract view holder for models that support general binding interface
 */
abstract class BindableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Binds the given model to this holder's views
     */
    abstract fun bind(model: TrackedItem)
}
