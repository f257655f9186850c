/*
 * Handles the reply to a PubNub time request by working out how far the local clock is from the
 * server clock. It stores that offset on the source, logs both times, and then launches the
 * subscription work. The offset is stored before the launch, so that work can use it. With no
 * result, it only logs an error and starts nothing.
 */
package app.live2

import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.PNCallback
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.PNTimeResult
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

internal class TimetokenHandler(
	private val timeSync: PulseEventSource,
	private val subscription: PubNub,
	private val callback: PulseEventSource.PubNubListener,
): PNCallback<PNTimeResult>
{

	/**
	 * Stores the offset between server and local time in seconds,
	 * then continues in the PulseSource coroutine.
	 */
	override fun onResponse(result: PNTimeResult?, status: PNStatus)
	{
		if (result != null)
		{
			// Received timetoken - adjusting local time base
			val tt = result.timetoken / 10 / 1000
			val pt = System.currentTimeMillis()

			// The timetoken counts 100-nanosecond units, so tt is in milliseconds. The difference
			// from pt becomes rounded seconds: a server 1600 ms ahead gives 2, which the log
			// reports as local BEHIND.
			timeSync.historyRounds = ((tt - pt) / 1000.0).roundToInt()

			if (timeSync.logger.isInfoEnabled)
			{
				val format = DecimalFormat("#,##0", DecimalFormatSymbols(Locale.US).apply { groupingSeparator = ' ' })
				timeSync.logger.info("PubNub time: {} ms", format.format(tt))
				timeSync.logger.info("Local  time: {} ms, {} of server time by {} seconds", format.format(pt),
					if (timeSync.historyRounds > 0) "BEHIND" else "AHEAD", abs(timeSync.historyRounds))
			}

			CoroutineScope(timeSync.eventLog + Dispatchers.IO + CoroutineName("PulseSource")).launch {
				SubscribeCoroutine(timeSync, subscription, result, callback)()
			}
		}
		else
		{
			timeSync.logger.error("No timetoken available!")
		}
	}
}
