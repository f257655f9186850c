package app.data.season

import kotlinx.coroutines.flow.FlowCollector

internal class RaceDetailsFetchStep(
    private val repository: CompetitionRepository,
    private val competitionId: String,
    private val raceId: String,
    private val collector: FlowCollector<EventCompetition>,
) {
    suspend fun execute() {
        repository.getWorldDataApi()
            .getCompetitions(competitionId, repository.getLanguage())
            .firstOrNull { it.RaceId == raceId }?.let {
                collector.emit(
                    EventCompetition(
                        competitionEntry = it,
                        competitionId = competitionId,
                        seasonalBest = competitionId.endsWith("SB"),
                    )
                )
            }
    }
}
