/*
 * Base row holder, which each filter row fills from a ListItem in bind.
 */
package app.stats.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class StatsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(model: ListItem)
}
