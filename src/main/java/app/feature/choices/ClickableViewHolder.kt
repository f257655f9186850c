/*
 * A view holder inflated from any layout id. Its only job is to send clicks on the row to an
 * optional callback, with the bound model.
 */
package app.feature.choices

import android.view.LayoutInflater
import android.view.ViewGroup

class ClickableViewHolder(
  layout: LayoutInflater,
  layoutId: Int,
  viewGroup: ViewGroup,
  val onClick: ((ListItem2) -> Unit)?
) : ListItemViewHolder(layout.inflate(layoutId, viewGroup, false)) {
  override fun bind(model: ListItem2) {
    val onClick = this.onClick
    // With a null callback no listener is set. Otherwise each bind installs a new listener bound
    // to the current model, so a recycled view reports its latest item.
    if (onClick != null)
      itemView.setOnClickListener(FunctionClickListener(onClick, 0, model))
  }
}
