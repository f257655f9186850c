/*
 * Event carrying a leaderboard snapshot for one point, and isEquivalentTo treats every other event
 * as equivalent.
 */
package app.live2

class LeaderboardEvent(
    override val timestamp: Long,
    override val type: RaceEvent.EventType,
    val position: PointInfo,
    val leaderboard: ArrayList<CompetitorResult>,
    val count: Int,
    val total: Int,
    override val eventSource: EventSource
) : Event {
    override fun isEquivalentTo(other: Event) = true
}
