/*
 * Builds a cold flow that follows one athlete's details. For each competition state that contains
 * the athlete, it fetches that participant from the service every 10 seconds and emits the result
 * together with the state and the athlete. While one state is being polled, the session flow's
 * next state is not taken.
 */
package app.live2

import com.belvolin.app.data.live.LiveSessionIdentifier
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

class WatchParticipantDetails(
    private val repository: LiveSessionRepository,
    private val sessionId: LiveSessionIdentifier,
    private val ibuId: String,
    private val lapNumber: Int
) {
    fun watchParticipantDetails(): Flow<EmitStep> {
        // The session flow is requested when this method is called, not when the returned flow is
        // collected.
        val session = repository.observeSession(sessionId)
        return flow {
            session.collect(ParticipantFlowCollector(this, ibuId, lapNumber, repository))
        }
    }

    private class ParticipantFlowCollector(
        private val collector: FlowCollector<EmitStep>,
        private val ibuId: String,
        private val lapNumber: Int,
        private val repository: LiveSessionRepository
    ) : FlowCollector<CompetitionState> {

        override suspend fun emit(state: CompetitionState) {
            // If the state lacks this athlete, returning lets the next state be collected.
            val athlete = state.ibuAthletes[ibuId] ?: return
            val bib = athlete.bib
            // For example, bib "12" with lap 2 gives "12-2", and lap 0 gives "12".
            val competitionParticipantId =
                if (lapNumber > 0) "$bib-$lapNumber" else bib

            // poll the participant details every 10 seconds while the collecting job is active
            while (coroutineContext.isActive) {
                val competitionParticipants = repository.service.getParticipant(
                    state.competitionCode,
                    state.rsc,
                    competitionParticipantId
                )

                collector.emit(EmitStep(competitionParticipants, state, athlete))

                delay(10000L)
            }
        }
    }

}
