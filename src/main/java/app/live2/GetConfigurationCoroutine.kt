/*
 * Emits one CompetitionState for a session identifier to a flow collector. If a session is already
 * registered, its configuration is emitted and nothing is loaded. Otherwise the state is loaded
 * from the repository using the identifier's client id and the fields of its current competition.
 */
package app.live2

import app.core.Environment
import com.belvolin.app.data.live.LiveSessionIdentifier
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

class GetConfigurationCoroutine(
    private val repository: LiveSessionRepository,
    private val identifier: LiveSessionIdentifier
) {
    suspend fun collectTo(collector: FlowCollector<CompetitionState>) {
        coroutineScope {
            ConfigurationFetchCoroutine(
                repository,
                collector,
                identifier
            ).run()
        }
    }

    class ConfigurationFetchCoroutine(
        private val repository: LiveSessionRepository,
        private val collector: FlowCollector<CompetitionState>,
        private val identifier: LiveSessionIdentifier
    ) {
        suspend fun run() {
            // Only the map lookup runs under the lock, and the emit happens after the lock is
            // released, so a slow collector does not hold it.
            repository.lock.withLock("Config") {
                repository.sessionsByIdentifier[identifier]
            }?.let {
                collector.emit(it.configuration)
                return
            }

            val clientId = identifier.clientId
            val current = identifier.current;
            val competitionType = current.competitionType
            // The simulator addresses the competition by the client id
            val competitionCode = if (repository.sharedRepository.getBuildEnvironment() == Environment.SIMULATOR) {
                clientId
            } else {
                current.competitionCode
            }
            val documentCode = current.documentCode
            // The loaded state is emitted but not stored in sessionsByIdentifier, so each call
            // made while no session is registered loads the state again.
            val result = repository.loadState(clientId, competitionType, competitionCode, documentCode)
            collector.emit(result)
        }
    }
}
