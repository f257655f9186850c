package valvobex

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

sealed class ValvoBexViewHolder(
    val itemViewBinding: ViewBinding,
) : RecyclerView.ViewHolder(itemViewBinding.root) {
    /**
     * No-op by default, so holders with nothing to bind skip overriding.
     */
    open fun bind(model: ValvoBexItem) {}
}
