package app.ui.holders

import app.live.NavClickListener
import app.ui3.LinkBinding
import more.LogoutItem

class LinkHolder(itemViewBinding: LinkBinding): BindingViewHolder<LinkBinding>(itemViewBinding) {

    override fun bind(model: ListModel) {
        // Throws ClassCastException unless the adapter pairs this holder with LogoutItem.
        val logoutItem = model as LogoutItem
        // The listener is rebuilt per bind so clicks carry the current item's columnId.
        binding.root.setOnClickListener {
            NavClickListener(logoutItem.columnId)
                .onClick(it)
        }
    }

}
