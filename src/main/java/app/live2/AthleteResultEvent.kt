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
     * Rank is the position's leg (PointInfo.order), which the live athlete screen opens on.
     */
    override fun getRank() = position.order
    /**
     * Every other event counts as equivalent.
     */
    override fun isEquivalentTo(other: Event) = true
}
