/*
 * Asks the world data API for the competition's organizers and wraps the first one, with a flag
 * icon looked up from its Nat value.
 */
package app.data.season

internal class OrganizerRequestStep(
    private val repository: CompetitionRepository,
    private val competitionId: String,
) {
    suspend fun execute(): Organizer {
        val organizers =
            repository.getWorldDataApi().getOrganizers(competitionId, true, false, repository.language)
        // first() throws on an empty list, so an empty answer fails the fetch.
        val result = organizers.first()
        return Organizer(
            dto = result,
            id = repository.worldDataProvider
                .getFlagIconResId(result.Nat)
        )
    }
}
