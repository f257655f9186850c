/*
 * Builds the event buffer from the configuration's initial state, then the event source client
 * over that buffer. At construction it launches the event source loop on the Default dispatcher
 * under a supervisor job. Cancelling scope stops the loop, and the loop then stops the client.
 */
package app.live2

import app.core.Environment
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

// current state of the competition, fed by the event source loop
class LiveSession(
    channel: String,
    private val _configuration: CompetitionState,
    serverGroup: Environment
) {
    val configuration get() = _configuration

    /**
     * These properties must be set up before the init block below, because the launched loop reads
     * them.
     */
    val eventBuffer = EventBuffer(configuration.initialState)

    val eventSourceClient = PulseEventSource(configuration.clientId, channel, eventBuffer, serverGroup)

    val scope = SupervisorJob()

    /**
     * Without replay, subscribers receive only the events emitted after they subscribe.
     */
    val eventChannel = MutableSharedFlow<RaceEvent>(0, 0, BufferOverflow.SUSPEND)

    init{
        LoggerFactory.getLogger(LiveSession::class.java).debug(
            "Init live session with channel {} and timeshift {}",
            channel, 0
        )
        CoroutineScope(scope + Dispatchers.Default + CoroutineName("LiveSession")).launch {
            EventSourceLoop(this@LiveSession).run(this)
        }
    }

}
