package app.live2

/**
 * Marks the end of the replayed history: events after it are live.
 */
class HistoryFenceEvent(val order: Long) : Event {
    override val timestamp: Long get() = order
    override val type: RaceEvent.EventType get() = RaceEvent.EventType.HISTORY_FENCE
    override val eventSource: EventSource get() = EventSource.HISTORY

    override fun isEquivalentTo(other: Event) = other is HistoryFenceEvent
}
