package app.live2

import app.live.ResultDisplayValue

class AthleteResultEvent(
    override val timestamp: Long,
    override val type: RaceEvent.EventType,
    override val athlete: ElnoLor,
    val message: String,
    val resultType: ResultDisplayValue,
    val place: Int?,
    val penalties: List<Int>,
    val position: PointInfo,
    val index: Int,
    val count: Int,
    val isFinal: Boolean,
    override val eventSource: EventSource
) : AthleteEvent {
    /**
     * Rank is the position's distance; a missing distance ranks as 0.
     */
    override fun getRank() = position.distance ?: 0
    /**
     * Every other event counts as equivalent.
     */
    override fun isEquivalentTo(other: Event) = true
}
