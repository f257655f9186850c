/*
 * Feeds an EventBuffer from a PubNub channel. fetchHistoryFence replays recent channel history
 * into the buffer as HISTORY messages, then appends a HistoryFenceOperation at the newest time the
 * buffer reported. PubNubListener then adds each live message to the same buffer as LIVE; both
 * paths parse JSON into ParticipantList with one Gson instance. stop() tears the client down and
 * cancels the eventLog job.
 */
package app.live2

import com.pubnub.api.callbacks.SubscribeCallback
import app.core.Environment
import com.pubnub.api.PubNub
import com.pubnub.api.models.consumer.history.PNHistoryItemResult
import com.pubnub.api.models.consumer.history.PNHistoryResult
import com.google.gson.Gson
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.enums.PNStatusCategory
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.PNTimeResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import org.slf4j.LoggerFactory
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

// Timetoken span searched backwards for history
private const val HISTORY_TIME_RANGE = 3000000000L

// Number of messages fetched when the time range holds no history
private const val HISTORY_MAX_MESSAGE_COUNT = 25

class PulseEventSource

internal constructor(
	internal val clientUuid: String,
	internal val channel: String,
	internal val buffer: EventBuffer,
	serverGroup: Environment)
{
	internal val logger = LoggerFactory.getLogger(PulseEventSource::class.java)

	internal val subscribeKey = "YOUR_SUBSCRIBE_KEY"

	internal val eventLog = Job()

	internal var pubnub: PubNub? = null

	internal var listener: PubNubListener? = null

	internal var historyRounds = 0

	private val mapper = Gson()

	// Synchronized so two stops cannot tear down the same client at once; afterwards pubnub and
	// listener are null.
	@Synchronized
	fun stop()
	{
		logger.info("Stop event source on {}", channel)

		val pubnub = this.pubnub
		if (pubnub != null) {
			val listener = this.listener
			if (listener != null) {
				// Locks on the client, as SubscribeCoroutine does when adding the listener, so add
				// and remove do not interleave.
				synchronized(pubnub) {
					pubnub.removeListener(listener)
				}
			}

			pubnub.unsubscribeAll()
			pubnub.destroy()
		}

		this.listener = null
		this.pubnub = null

		eventLog.cancel("End")
	}

	internal inner class PubNubListener: SubscribeCallback.BaseSubscribeCallback()
	{
		override fun message(pubnub: PubNub, pnMessageResult: PNMessageResult)
		{
			logger.debug("Message: {}", pnMessageResult.message)

			val element = pnMessageResult.message
			val list = mapper.fromJson(element, ParticipantList::class.java)
			list.teams.size
			buffer.addMessages(list, EventSource.LIVE)
		}

		override fun status(pubnub: PubNub, pnStatus: PNStatus)
		{
			logger.info("Status: category={}, statusCode={}, errorData={}", pnStatus.category, pnStatus.statusCode, pnStatus.errorData)
			val category = pnStatus.category
			// Connected, timeout and unexpected-disconnect statuses get only the info line; any
			// other status is also dumped at debug.
			if (category != PNStatusCategory.PNUnexpectedDisconnectCategory
			    && category != PNStatusCategory.PNTimeoutCategory
			    && category != PNStatusCategory.PNConnectedCategory) {
				logger.debug(pnStatus.toString())
			}
		}
	}

	companion object
	{
		suspend fun fetchHistoryFence(
			eventSource: PulseEventSource,
			pubnub: PubNub,
			timetoken: PNTimeResult)
		{
			// Largest value addMessages returned for any history message; the fence goes at this
			// time, or 0 when no history was processed.
			var fenceTimetoken = 0
			var totalMessages = 0
			var firstTimetoken = 0L
			var totalShots = 0

			suspend fun requestHistory(startTimetoken: Long, endTimetoken: Long): PNHistoryResult?
			{
				// Turns the async history callback into a suspension; the status argument is
				// ignored and the nullable result is passed back as is.
				return suspendCoroutine(fun(it: Continuation<PNHistoryResult?>) {
					val request = pubnub.history()
					request.channel(eventSource.channel)
					request.start(startTimetoken)
					request.end(endTimetoken)
					request.includeTimetoken(true)
					request.async { result, _ -> it.resume(result) }
				})
			}

			fun processMessages(messages: List<PNHistoryItemResult>?)
			{
				if (messages == null)
					return

				messages.forEach {
					val participants = eventSource.mapper.fromJson(it.entry, ParticipantList::class.java)!!

					fenceTimetoken = Math.max(fenceTimetoken, eventSource.buffer.addMessages(participants, EventSource.HISTORY))
					++totalMessages
					totalShots += participants.teams.size
				}
			}

			val tt = timetoken.timetoken

			// Window starts HISTORY_TIME_RANGE units before server time, e.g. tt=17000000000000000
			// gives firstTimetoken=16999997000000000.
			firstTimetoken = tt - HISTORY_TIME_RANGE

			// Page forward through the history until a request returns nothing
			while (true) {
				// Each page runs from just after the last processed timetoken up to tt, so a
				// page's last message moves the window forward.
				val response = requestHistory(firstTimetoken + 1L, tt)

				if (response != null && !response.messages.isNullOrEmpty()) {
					firstTimetoken = response.messages.last().timetoken
					processMessages(response.messages)
				}

				// A null response or empty page ends paging; a non-empty page loops again with the
				// advanced start.
				if (response == null || response.messages.isEmpty())
					break
			}

			// No message in the window: request without start or end bounds, taking the channel's
			// most recent messages up to the count.
			if (totalMessages == 0) {
				val countResponse = suspendCoroutine<PNHistoryResult?> { c ->
					val request = pubnub.history()
					request.channel(eventSource.channel)
					request.count(HISTORY_MAX_MESSAGE_COUNT)
					request.async { result, _ -> c.resume(result) }
				}
				processMessages(countResponse?.messages)
			}

			val queue = eventSource.buffer.queue
			// The fence takes the next order after buffered events at its time, so it sorts after
			// them; orders 0 and 2 there give 3, none gives 1.
			val order = queue.filter { it.time == fenceTimetoken }
				.maxByOrNull { it.order }?.order ?: 0
			eventSource.buffer.log.debug("Fence at {} by {}", fenceTimetoken, order + 1)
			queue.add(EventBuffer.BufferedEvent(fenceTimetoken, order + 1, HistoryFenceOperation()))
		}
	}
}
