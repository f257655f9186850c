package live

import app.live.PageItem
import com.belvolin.app.feature.live.LiveBottomCard

/**
 * Runs once the bottom card's pager has committed [list]: for kind 0 it records the ids of the
 * pages now present (so the pager can drop fragments of removed pages), then runs [action].
 */
class CommitCallback(
    val adapter: LiveBottomCard.BottomCardPagerAdapter,
    val list: List<PageItem>,
    val action: Runnable,
    val kind: Int,
) : Runnable {
    override fun run() {
        if (kind == 0) {
            // Same ids as BottomCardPagerAdapter.getItemId: the hash of each page id.
            adapter.itemIds = list.mapTo(HashSet()) { it.pageId.hashCode().toLong() }
        }
        action.run()
    }
}
