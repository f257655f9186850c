package app.ui.holders

import app.ui3.LinkBinding
import more.LogoutItem

class LinkHolder(itemViewBinding: LinkBinding): BindingViewHolder<LinkBinding>(itemViewBinding) {

    override fun bind(model: ListModel) {
        // Throws ClassCastException unless the adapter pairs this holder with LogoutItem.
        val logoutItem = model as LogoutItem
        // The listener is rebuilt per bind so clicks run the current item's action.
        binding.root.setOnClickListener {
            logoutItem.onClicked()
        }
    }

}
