package app.live2

/**
 * A text message of the race editors.
 */
class EditorialMessageEvent(
    override val timestamp: Long,
    override val type: RaceEvent.EventType,
    val text: String,
    override val eventSource: EventSource
) : Event {
    override fun isEquivalentTo(other: Event) = other is EditorialMessageEvent && other.text == text
}
