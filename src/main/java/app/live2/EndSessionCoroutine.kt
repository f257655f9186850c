/*
 * Detaches one listener from a shared live session and, once no listeners remain, cancels the
 * session's scope and removes it from both repository maps. The outer run wraps the inner class in
 * NonCancellable, and the inner class does all of the work under the repository lock.
 */
package app.live2

import com.belvolin.app.data.live.LiveSessionIdentifier
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory

class EndSessionCoroutine(
    private val repository: LiveSessionRepository,
    private val listeners: MutableList<Any>,
    private val listener: Any,
    private val session: LiveSession,
    private val identifier: LiveSessionIdentifier
) {
    suspend fun run() {
        // Lets cleanup finish even when the caller is already cancelled, because otherwise waiting
        // for the lock would throw and leave the listener registered, which keeps the session
        // alive.
        withContext(NonCancellable) {
            EndSessionInnerCoroutine(
                repository,
                listeners,
                listener,
                session,
                identifier
            ).run()
        }
    }

    class EndSessionInnerCoroutine(
        private val repository: LiveSessionRepository,
        private val listeners: MutableList<Any>,
        private val listener: Any,
        private val session: LiveSession,
        private val identifier: LiveSessionIdentifier
    ) {
        suspend fun run() {
            repository.lock.withLock("Destruct") {
                listeners.remove(listener)
                // The session is torn down once its last listener is gone
                if (listeners.isEmpty()) {
                    LoggerFactory.getLogger(LiveSession::class.java).debug("End live session.")
                    // The session's coroutines are stopped before its map entries are dropped.
                    session.scope.cancel("End")
                    repository.listenersByIdentifier.remove(identifier)
                    repository.sessionsByIdentifier.remove(identifier)
                }
            }
        }
    }
}
