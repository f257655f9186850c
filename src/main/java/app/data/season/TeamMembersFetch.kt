/*
 * Loads the members of one named team as a one-value cold flow. On each collection the loader asks
 * the repository's service for the team's competitors under the all-seasons label. It then reads
 * the followed athletes from the shared repository and wraps each competitor together with that
 * list before emitting.
 */
package app.data.season

import app.data.season.CupRoster.CupMember

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class TeamMembersFetch(private val repository: SeasonRepository, private val teamName: String) {

    fun fetch(): Flow<List<CupMember>> {
        return flow {
            TeamMembersLoader(repository, teamName).load(this)
        }
    }

    class TeamMembersLoader(private val repository: SeasonRepository, private val teamName: String) {

        suspend fun load(flowCollector: FlowCollector<List<CupMember>>) {
            coroutineScope {
                val service = repository.getService()

                // Team mates are requested across all seasons by passing the repository's
                // all-seasons label instead of a single season.
                val value = service.getTeamMates(teamName, repository.allSeasonsLabel)
                val followedAthletes = repository.sharedRepository.getFollowedAthletes()
                // The followed-athletes list is read once and handed to each member, so every
                // member in one emission shares the same list, and the output keeps the competitor
                // order.
                val matesList = value.allCompetitors.map { CupMember(it, followedAthletes) }
                flowCollector.emit(matesList)

            }

        }
    }
}
