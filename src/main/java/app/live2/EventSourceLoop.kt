/*
 * Runs the live feed for one session. On the first run it creates a PubNub client and a listener
 * and stores them on the session's event source client. It does this under that client's lock, so
 * concurrent runs still create only one client. It then polls the event buffer once per second and
 * pushes each due event into the session's shared flow. On cancellation or failure the finally
 * block stops the event source client.
 */
package app.live2

import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import com.pubnub.api.PubNubException
import com.pubnub.api.UserId
import com.pubnub.api.builder.PubNubErrorBuilder
import com.pubnub.api.enums.PNLogVerbosity
import com.pubnub.api.enums.PNReconnectionPolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class EventSourceLoop(val session :LiveSession) {

    /**
     * Holds the batch being emitted; each poll replaces it.
     */
    private lateinit var iterator: Iterator<RaceEvent>

    suspend fun run(scope: CoroutineScope){
        with (session){

            with(eventSourceClient) {
                // The check for an existing client and its creation both happen under this lock,
                // so a second run reuses the stored client.
                synchronized(this) {
                    logger.info("Start event source on {}", channel)
                    if (pubnub == null) {
                        require(clientUuid.isNotEmpty()) { "Missing client id" }
                        val userId = clientUuid
                        // the client library rejects a missing user id
                        if (userId.isNullOrEmpty()) {
                            throw PubNubException.builder().pubnubError(PubNubErrorBuilder.PNERROBJ_USERID_NULL_OR_EMPTY).build()
                        }
                        val pnConf = PNConfiguration(UserId(userId)).apply {
                            // PubNub counts this timeout in seconds.
                            setPresenceTimeout(300)

                            setLogVerbosity(PNLogVerbosity.NONE)

                            setReconnectionPolicy(PNReconnectionPolicy.NONE)

                            setSecure(true)
                            setStartSubscriberThread(true)

                            setSuppressLeaveEvents(true)
                            setMaximumReconnectionRetries(-1)

                            // This later call overrides the NONE policy set above, so LINEAR is
                            // the one that takes effect.
                            setReconnectionPolicy(PNReconnectionPolicy.LINEAR)
                            setSubscribeKey(eventSourceClient.subscribeKey)
                            // A setting can point the client at another relay (the local one in tests).
                            System.getProperty("server.url.PUBNUB")?.let { setOrigin(it); setSecure(false) }
                        }

                        val listener = PubNubListener()

                        val pubNub = PubNub(pnConf)
                        // The server time is fetched asynchronously. The client and listener are
                        // stored just after this call, whether or not the reply has arrived.
                        pubNub.time().async(TimetokenHandler(this, pubNub, listener))
                        pubnub = pubNub
                        this.listener = listener
                    }
                }
            }

            // forward the due events once per second until the scope is cancelled
            try {
                while (scope.isActive) {
                    // The cutoff is the current epoch second plus historyRounds. For example,
                    // second 1000 with historyRounds 5 takes the events due up to 1005.
                    iterator = eventBuffer.pollUntil(
                        (System.currentTimeMillis() / 1000).toInt() + eventSourceClient.historyRounds
                    ).iterator()
                    while (iterator.hasNext()) {
                        // With no replay and no buffer, emit waits until every current subscriber
                        // takes the event, and drops it when there is none.
                        eventChannel.emit( iterator.next() )
                    }
                    // Cancelling the scope ends this delay by throwing, which leads to the finally
                    // block.
                    delay(1000L)
                }
            } finally {
                eventSourceClient.stop()
            }
        }
    }

}
