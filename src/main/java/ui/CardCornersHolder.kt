package ui

import app.ui.BindingViewHolder
import com.belvolin.app.feature.loc.LocItem
import databinding.CardCornersBinding

/** The top edge of the LOC events card; it shows no item data. */
class CardCornersHolder(binding: CardCornersBinding) : BindingViewHolder<CardCornersBinding>(binding) {
    override fun bind(item: LocItem) = Unit
}
