package app.data.season

internal class OrganizerRequestStep(
    private val repository: CompetitionRepository,
    private val competitionId: String,
) {
    suspend fun execute(): Organizer {
        val organizers =
            repository.getWorldDataApi().getOrganizers(competitionId, true, false, repository.getLanguage())
        // first() throws NoSuchElementException on an empty list, so an empty response fails
        // instead of emitting.
        val result = organizers.first()
        return Organizer(
            organizer = result,
            flagIconResId = repository.getWorldDataProvider()
                .getFlagIconResId(result.Nat)
        )
    }
}
