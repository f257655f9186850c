/*
 * Shows a titled list model's title in the bound view's title text.
 */
package app.ui.holders

import app.ui3.SubtitleBinding

class SubtitleHolder(itemViewBinding: SubtitleBinding) : BindingViewHolder<SubtitleBinding>(itemViewBinding) {

    override fun bind(model: ListModel) {
        val titledModel = model as TitledModel
        binding.title.run { text = titledModel.title }
    }

}
