/*
 * Turns an editorial message DTO into an editorial-message event.
 */
package app.live2

internal class EditorialMessageUpdate(
    dto: EditorialMessageDto
) : RaceEvent() {
    val message = dto.m

    override fun buildResult(context: EventContext, timestamp: Long): Event? {
        // Yields null, so no event, when the DTO carried no text.
        return message?.let { text ->
            EditorialMessageEvent(timestamp, EventType.EDITORIAL_MESSAGE_EVENT, text, eventSource)
        }
    }

    override val type: EventType
        get() = EventType.EDITORIAL_MESSAGE_EVENT
}
