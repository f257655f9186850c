package app.live2

/**
 * A result that RaceEvent.buildResult makes for the screens: athlete results, shootings,
 * leaderboards, editorial messages and the history fence.
 */
interface Event {
    /** The id or time the result was built with. */
    val timestamp: Long
    val type: RaceEvent.EventType
    val eventSource: EventSource

    /** True when this result may stand in for other in a list. */
    fun isEquivalentTo(other: Event): Boolean
}
