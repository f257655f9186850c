package app.ui.holders

import app.ui3.TextOnlyBinding

class TextOnlyHolder(itemViewBinding: TextOnlyBinding) : BindingViewHolder<TextOnlyBinding>(itemViewBinding) {

    override fun bind(model: ListModel) {
        // Throws ClassCastException unless the adapter pairs this holder with PromotionModel.
        val textOnlyModel = model as PromotionModel
        binding.root.run { text = textOnlyModel.promotionText }
    }

}
