package app.live

/**
 * Being a data class, equality compares all three fields, including the pages element by element.
 */
data class LeaderboardState(val pageId: String, val pageIndex: Int, val visiblePages: List<PageItem>)
