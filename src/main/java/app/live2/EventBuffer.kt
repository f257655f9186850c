/*
 * Keeps race events in a priority queue ordered by time, then by order within the same time, and
 * hands back those that are due. The constructor seeds every initial event at time 0, using its
 * list index as the order. addMessages adds parsed messages with each team's rank as the time.
 * pollUntil drains, in order, every event whose time is at or before the given time.
 */
package app.live2

import org.slf4j.LoggerFactory
import java.util.concurrent.PriorityBlockingQueue

class EventBuffer(initialState: PulseEvents)
{
	val queue: PriorityBlockingQueue<BufferedEvent> = PriorityBlockingQueue()
	internal val log = LoggerFactory.getLogger(EventBuffer::class.java)

	init
	{
		initialState.events.forEachIndexed { i, event ->
			queue.add(BufferedEvent(0, i, event))
		}
	}

	class BufferedEvent(val time: Int, val order: Int, val event: RaceEvent): Comparable<BufferedEvent>
	{
		/**
		 * Negating other minus this gives this minus other, so time 3 sorts before time 5 (-2).
		 */
		override operator fun compareTo(other: BufferedEvent): Int
		{
			// Earlier time comes first, then lower order within the same time
			return -if (other.time == time)
			{
				other.order - order
			}
			else
			{
				other.time - time
			}
		}

		override fun toString(): String
		{
			return "$time ($order): ${event.type}"
		}
	}

	fun pollUntil(time: Int): ArrayList<RaceEvent>
	{
		if (log.isTraceEnabled)
		{
			log.trace("Get by time {}, first is at {}", time, queue.firstOrNull()?.time)
		}
		val r = ArrayList<RaceEvent>()
		var p = queue.peek()

		while (p != null && time >= p.time)
		{
			log.debug("Parsing message: {}", p)

			queue.remove(p)
			r.add(p.event)
			p = queue.peek()
		}

		return r
	}

	fun addMessages(msgCollection: ParticipantList, eventSource: EventSource): Int
	{
		// Latest time among the added events
		var max = 0
		// pivotTail is the existing event with the highest order at the first team's rank, so new
		// events at that time are ordered after it: existing orders 0 to 2 make new ones start at
		// 3.
		val pivot = msgCollection.teams.firstOrNull()?.rank
		val pivotTail = queue.filter { it.time == pivot }.maxByOrNull { it.order }
		// Counts separately for each rank from 0, and only parsed events advance the count, so
		// skipped messages leave no gaps.
		msgCollection.teams.groupingBy { it.rank }.foldTo(LinkedHashMap(), 0) { i, tm ->
			tm.m!!.asJsonObject.let {
				val event = RaceEvent.RaceEventFactory.parse(it, eventSource)

				if (event != null)
				{
					val offset = if (pivotTail != null && pivotTail.time == tm.rank) pivotTail.order + 1 else 0
					val buffered = BufferedEvent(tm.rank, i + offset, event)
					max = maxOf(max, tm.rank)
					log.debug("Add to buffer: {}", buffered)
					queue.add(buffered)
					i + 1
				}
				else
				{
					i
				}
			}
		}

		// Returns 0 when no event was added.
		return max
	}
}
