package app.data.athletes

import app.athlete.AthleteRepository
import app.data.season.AthleteSummaryItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * The body of the followed-athletes flow: emits the athletes of the given ids as the repository
 * loads them.
 */
class FollowedAthletesLoader(
    private val athleteIbuIds: Set<String>,
    private val athleteRepository: AthleteRepository
) : suspend (FlowCollector<List<AthleteSummaryItem>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<AthleteSummaryItem>>) {
        collector.emitAll(athleteRepository.followAthletes(athleteIbuIds))
    }
}
