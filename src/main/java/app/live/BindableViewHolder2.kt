/*
 * Lets an adapter bind any LiveItem without knowing the holder's concrete type.
 */
package app.live

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BindableViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: LiveItem)
}
