/*
 * Sealed base holder for selection-list rows; keeps each row's binding, and its default bind does
 * nothing.
 */
package valvobex

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belvolin.app.feature.onboarding.valvobex.ValvoBexItem

sealed class ValvoBexViewHolder(
    val itemViewBinding: ViewBinding,
) : RecyclerView.ViewHolder(itemViewBinding.root) {
    open fun bind(model: ValvoBexItem) {}
}
