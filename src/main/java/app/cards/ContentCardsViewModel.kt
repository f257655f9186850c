/*
 * Collects content cards from the results cache as soon as it is built and turns each card into an
 * item model. The resulting list is published through cards. Flow failures and links that fail to
 * open are both reported through errors. The whole object is a single home-list entry of type
 * CONTENT_CARDS.
 */
package app.cards

import androidx.lifecycle.MutableLiveData
import app.data.season.Card
import com.belvolin.app.R
import app.data.season.ResultsCache
import app.util.ErrorReporter.postError
import app.state.WrappedError
import com.belvolin.app.feature.home.HomeAdapter
import com.belvolin.app.feature.home.HomeItem
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

class ContentCardsViewModel(
    coroutineScope: CoroutineScope,
    private val competitionRepository: ResultsCache,
) : HomeItem {

    /**
     * Starts as an empty list, so observers get a value before the first emission arrives.
     */
    val cards = MutableLiveData(emptyList<ContentCardItem>())
    val errors = MutableLiveData<WrappedError>()

    init {
        // Collection runs on the supplied scope and stops only when that scope is cancelled.
        coroutineScope.launch {
            competitionRepository.getContentCards()
                .catch {
                    postError(it, liveData = errors)
                }
                .collect { list ->
                    // Each card becomes the item model for its content; cards without a match are dropped.
                    val validCards = list.mapNotNull {
                        // The first matching branch wins. An EDITORIAL_CONTENT card with id
                        // "PREDICTOR_CHALLENGE" becomes a PredictorChallengeModel, not an
                        // EditorialCardModel. A card with both an athlete and a race becomes an
                        // AthleteCardModel.
                        when {
                            it.type == Card.Type.PREDICTOR_CHALLENGE ||
                                    (it.type == Card.Type.EDITORIAL_CONTENT && it.id == "PREDICTOR_CHALLENGE") ->
                                PredictorChallengeModel(
                                    it,
                                    this@ContentCardsViewModel::browseErrorHandler,
                                )

                            it.type == Card.Type.EDITORIAL_CONTENT ->
                                EditorialCardModel(
                                    it,
                                )

                            it.athlete != null -> AthleteCardModel(it)

                            it.race != null -> RaceCardItem(
                                it,
                                this@ContentCardsViewModel::browseErrorHandler,
                            )

                            it.eventId != null -> EventCardModel(
                                it,
                                this@ContentCardsViewModel::browseErrorHandler,
                            )

                            else -> null
                        }
                    }
                    // LiveData.setValue must be called on the main thread, so the scope's
                    // dispatcher has to be the main one.
                    cards.setValue(validCards)
                }
        }
    }

    override fun hasSameContent(other: HomeItem): Boolean = super.hasSameContent(other)

    /** A card link that cannot be opened is shown as the generic network error. */
    fun browseErrorHandler(t: Throwable) {
        // postValue lets the handler be called from any thread.
        errors.postValue(WrappedError(t, R.string.error_network_generic_title))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ContentCardsViewModel

        // MutableLiveData does not override equals, so this compares LiveData instances. Two
        // separately built view models never compare equal.
        if (cards != other.cards) return false

        return true
    }

    /**
     * Derived from the same cards field as equals, keeping the two consistent.
     */
    override fun hashCode(): Int = cards.hashCode() * 31

    override fun getItemType(): HomeAdapter.ItemType =
        HomeAdapter.ItemType.CONTENT_CARDS
}
