/*
 * Loads content cards from the repository's schedule API and maps each response item to a Card,
 * then emits the whole list once. The outer operator gives a coroutine scope to the inner class.
 * The inner class runs the request in an async child of that scope and awaits it before emitting,
 * so a failure in the request surfaces at await.
 */
package app.data.season

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class GetContentCardsLambda(private val repository: CompetitionRepository) {
    suspend operator fun FlowCollector<List<Card>>.invoke() = coroutineScope {
        GetContentCardsInnerLambda(repository).invoke(this, this@invoke)
    }

    class GetContentCardsInnerLambda(
        private val repository: CompetitionRepository,
    ) {
        suspend operator fun invoke(
            scope: CoroutineScope, flowCollector: FlowCollector<List<Card>>
        ) = flowCollector.emit(
            value = scope.async { ContentCardsRequestLambda(repository).invoke() }.await()
        )

        class ContentCardsRequestLambda(
            private val repository: CompetitionRepository,
        ) {
            suspend operator fun invoke(): List<Card> = with(repository) {
                scheduleApi.value.getCards().map {
                    // Items map one to one, so the list keeps its length and order. A _type that
                    // matches no Card.Type id gives a null type, and a missing athlete, race or
                    // photo stays null in the Card.
                    Card(
                        id = it._id,
                        type = Card.Type.entries.find { type -> type.id == it._type },
                        athlete = it.athlete?.let { athlete ->
                            Card.Athlete(athlete.ibuId, athlete.familyName, athlete.shortName, athlete.nationality)
                        },
                        race = it.race?.let { race -> Card.Race(race) },
                        eventId = it.eventId,
                        image = it.photo?.let { photo -> Card.CardImage(photo) },
                        title = it.title,
                        url = it.url
                    )
                }
            }
        }
    }
}
