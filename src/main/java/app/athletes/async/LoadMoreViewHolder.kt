/*
 * Binds the load-more button row. The model must be a ViewMoreItem, and a press is handed to an
 * ItemClickListener built with 4 and this holder.
 */
package app.athletes.async

import android.view.LayoutInflater
import android.view.ViewGroup
import elnolor.ItemClickListener
import app.ui3.ButtonRowBinding
import com.belvolin.app.feature.athletes.LoadMoreFunction
import com.belvolin.app.feature.athletes.ListItem
import com.belvolin.app.feature.athletes.ViewMoreItem

class LoadMoreViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    val onLoadMorePressed: LoadMoreFunction
) : BaseViewHolder<ButtonRowBinding>(ButtonRowBinding.inflate(inflater, parent)) {

    override fun bind(model: ListItem) {
        // Only the type is checked; any other ListItem throws ClassCastException.
        model as ViewMoreItem
        binding.apply {
            // The listener is replaced on every bind, so a recycled holder never keeps a previous
            // one.
            button.setOnClickListener(ItemClickListener(4, this@LoadMoreViewHolder))
        }
    }
}
