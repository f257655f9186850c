/*
 * Race event whose result is a history fence event at the given order.
 */
package app.live2

class HistoryFenceOperation: RaceEvent()
{
	override val type = EventType.HISTORY_FENCE

	override fun buildResult(context: EventContext, order: Long): Event
	{
		return HistoryFenceEvent(order)
	}
}
