/*
 * Common holder type whose bind receives the row item to show.
 */
package app.feature.choices

import android.view.View
import androidx.recyclerview.widget.RecyclerView

sealed class ListItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    abstract fun bind(model: ListItem2)
}
