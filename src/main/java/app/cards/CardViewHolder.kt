/*
 * Base holder that keeps the inflated view binding and binds one card item.
 */
package app.cards

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class CardViewHolder<T : ViewBinding>(layout: T) : RecyclerView.ViewHolder(layout.root) {
  val binding: T = layout

  abstract fun bind(item: ContentCardItem)
}
