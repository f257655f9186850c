package app.ui

import com.belvolin.app.feature.loc.SectionTitleItem
import com.belvolin.app.feature.loc.LocItem
import databinding.SectionTitleBinding

// Row with an icon and a text.
class IconTextHolder(binding: SectionTitleBinding) : BindingViewHolder<SectionTitleBinding>(binding) {
    override fun bind(model: LocItem) {
        // Only SectionTitleItem is accepted.
        model as SectionTitleItem
        binding.apply {
            icon.setImageResource(model.sectionId)
            // The text is resolved on every bind from the item's current context.
            label.text = itemView.context.getString(model.sectionSize)
        }
    }
}
