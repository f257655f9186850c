/*
 * Binds nothing, so the wrapped view is shown unchanged for any item.
 */
package app.live

import android.view.View

class EmptyViewHolder(view: View) : BindableViewHolder2(view) {
    override fun bind(liveItem: LiveItem) { /* No action needed */ }
}
