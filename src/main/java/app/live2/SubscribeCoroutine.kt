/*
 * Replays channel history into the buffer and places the fence, then registers the listener. After
 * that it subscribes to the channel starting from the same timetoken the history was read up to.
 */
package app.live2

import com.pubnub.api.PubNub
import com.pubnub.api.models.consumer.PNTimeResult

internal class SubscribeCoroutine(
	private val pulseEventSource: PulseEventSource,
	private val pubnub: PubNub,
	private val timetoken: PNTimeResult,
	private val listener: PulseEventSource.PubNubListener)
{
	suspend operator fun invoke()
	{
		PulseEventSource.fetchHistoryFence(pulseEventSource, pubnub, timetoken)
		// Same lock as stop() uses to remove the listener.
		synchronized(pubnub) {
			pubnub.addListener(listener)
		}
		val subscribeOperation = pubnub.subscribe()
		val channels = ArrayList<String>()
		val groups = ArrayList<String>()
		channels.addAll(listOf(pulseEventSource.channel))
		subscribeOperation.channels(channels).channelGroups(groups).withTimetoken(timetoken.timetoken).execute()
	}
}
