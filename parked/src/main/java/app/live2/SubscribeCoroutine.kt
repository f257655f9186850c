package app.live2

import app.pubsub.ClientConfig
import app.subscribe.SubscribeRequest
import com.pubnub.api.models.consumer.f_2

internal class SubscribeCoroutine(
	private val pulseEventSource: PulseEventSource,
	private val pubnub: ClientConfig,
	private val timetoken: f_2,
	private val listener: PulseEventSource.PubNubListener)
{
	/**
	 * History is fetched and fenced before the listener is attached, and the subscription starts
	 * at the same timetoken the history search ended at.
	 */
	suspend operator fun invoke()
	{
		PulseEventSource.fetchHistoryFence(pulseEventSource, pubnub, timetoken)
		val listeners = pubnub.listenerManager.listeners
		synchronized(listeners) {
			listeners.add(listener)
		}
		val subscribeOperation = pubnub.subscriptionManager
		val channels = ArrayList<Any>()
		val groups = ArrayList<Any>()
		channels.addAll(listOf(pulseEventSource.channel))
		subscribeOperation.subscribe(SubscribeRequest(channels, groups, timetoken.a()))
	}
}
