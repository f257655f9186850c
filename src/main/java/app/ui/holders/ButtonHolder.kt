package app.ui.holders

import app.ui3.ButtonBinding
import more.DeleteAccountItem

class ButtonHolder(itemViewBinding: ButtonBinding): BindingViewHolder<ButtonBinding>(itemViewBinding) {

    override fun bind(model: ListModel) {
        // Throws ClassCastException unless the adapter pairs this holder with DeleteAccountItem.
        val buttonItem = model as DeleteAccountItem
        // The listener is replaced on each bind so the click runs the current item's action.
        binding.root.setOnClickListener {
            buttonItem.onClicked()
        }
    }

}
