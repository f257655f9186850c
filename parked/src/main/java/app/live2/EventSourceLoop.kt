package app.live2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class EventSourceLoop(val session :LiveSession) {

    private lateinit var iterator: Iterator<RaceEvent>

    suspend fun run(scope: CoroutineScope){
        with (session){

            with(eventSourceClient) {
                // Locking on the client means concurrent runs cannot both create a client: only
                // the first one sees it as null.
                synchronized(this) {
                    logger.info("Start event source on {}", channel)
                    if (client == null) {
                        require(clientId.isNotEmpty()) { "Missing client id" }
                        val userId = clientId
                        // the client library rejects a missing user id
                        if (userId.isNullOrEmpty()) {
                            throw d9.e_2(null).apply { e = e9.a_2.k }
                        }
                        val pnConf = d9.a_2().apply {
                            b = 300
                            e = userId

                            f = l9.b_2.NONE

                            g = l9.e_2.NONE

                            c = true
                            a = true

                            i = true
                            h = -1

                            g = l9.e_2.LINEAR
                            d = buffer
                        }

                        val listener = PubNubListener()

                        val pubNub = d9.b_2(pnConf)
                        h9.c_2(pubNub, pubNub.e, pubNub.f, pubNub.h).a(ClientStartCallback(this, pubNub, listener))
                        // Client and listener are stored inside the same lock, after the start
                        // call has been issued.
                        client = pubNub
                        eventSourceListener = listener
                    }
                }
            }

            // forward the due events once per second until the scope is cancelled
            try {
                while (scope.isActive) {
                    // The buffer is queried at the current epoch second plus the timeshift. For
                    // example, 1,000,000 with a timeshift of 30 queries 1,000,030.
                    iterator = eventBuffer.queue(
                        (System.currentTimeMillis() / 1000).toInt() + eventSourceClient.timeshiftInSeconds
                    ).iterator()
                    while (iterator.hasNext()) {
                        // The shared flow has no buffer, so this suspends until every active
                        // subscriber takes the event.
                        eventChannel.emit( iterator.next() )
                    }
                    delay(1000L)
                }
            } finally {
                // The client is stopped on every exit, including cancellation and exceptions
                // thrown by emit.
                eventSourceClient.stop()
            }
        }
    }

}
