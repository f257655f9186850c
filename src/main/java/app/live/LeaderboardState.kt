/*
 * Immutable snapshot of the selected page index, its page id and the visible pages.
 */
package app.live

data class LeaderboardState(val pageIndex: Int, val pageId: String, val visiblePages: List<PageItem>)
