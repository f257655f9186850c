/*
 * Home-list row that shows content cards. bind observes the item's cards LiveData with the view
 * lifecycle owner and submits each list to the card view's adapter.
 */
package app.home.nav

import androidx.lifecycle.LifecycleOwner
import app.ui2.ViewLifecycleObserver
import app.cards.ContentCardItem
import app.cards.CardRecyclerView as ContentCardsView
import app.cards.ContentCardsViewModel
import com.belvolin.app.feature.home.HomeItem

class ContentCardsViewHolder(private val viewLifecycleOwner: LifecycleOwner,
                             itemView: ContentCardsView)
    : BaseViewHolder(itemView) {

    private val contentCards = ViewLifecycleObserver<List<ContentCardItem>>()

    override fun bind(model: HomeItem) {
        // Any model other than ContentCardsViewModel makes this cast throw ClassCastException.
        val item = model as ContentCardsViewModel

        val view = itemView as ContentCardsView
        contentCards.observe(item.cards, viewLifecycleOwner, { view.cardAdapter.submitList(it) })
    }
}
