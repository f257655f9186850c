/*
 * Base for leaderboard pages. Diffing treats equal objects as the same item and equal page ids as
 * the same content. Subclasses supply the start, configuration and view-type hooks.
 */
package app.live

import app.live2.CompetitionState
import app.ui2.DiffItem

abstract class PageItem(val pageId: String): DiffItem<PageItem> {

    final override fun isSameItem(other: PageItem): Boolean {
        return this == other
    }

    final override fun hasSameContent(other: PageItem): Boolean {
        return other.pageId == pageId
    }

    abstract fun onStart()
    abstract fun onConfigChanged(conf: CompetitionState)
    abstract fun getViewType(): LeaderboardMode
}
