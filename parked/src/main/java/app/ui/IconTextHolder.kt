package app.ui

import androidx.viewbinding.ViewBinding
import com.belvolin.app.feature.loc.LocInfoItem
import com.belvolin.app.feature.loc.LocItem
import databinding.ItemLocInfoBinding

// Row with an icon and a text.
class IconTextHolder(binding: ViewBinding) : BindingViewHolder<ItemLocInfoBinding>(binding) {
    override fun bind(model: LocItem) {
        // Only LocInfoItem is accepted.
        model as LocInfoItem
        binding.apply {
            icon.setImageResource(model.iconRes)
            // The text is resolved on every bind from the item's current context.
            label.text = itemView.context.getString(model.textRes)
        }
    }
}
