/*
 * Waits half a second, then loads venue announcement counts for the selected ids and writes them
 * into the view model's contentState. An empty selection or any flow error writes counts of (0, 0)
 * instead. The class is itself a suspend function of a scope, and its nested catch handler and
 * collector both write the same contentState field.
 */
package app.home.nav

import app.contentful.AnnouncementRepository
import kotlinx.coroutines.CoroutineScope
import com.belvolin.app.feature.home.CupSelectorViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

internal class AnnouncementsFetchCoroutine (
    private val viewModel: CupSelectorViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // If the coroutine is cancelled during this delay, nothing is written.
        delay(500L)
        // Only a non-null empty selection takes this branch; a null value fails the check and
        // reaches the non-null assertion below.
        if (viewModel.selectedIds.value?.isEmpty() == true) {
            viewModel.contentState.setValue(
                AnnouncementRepository.VenueAnnouncementCounts(0, 0),
            )

            return
        }

        val ids = viewModel.selectedIds.value!!
        viewModel.contentfulRepository.fetchVenueCounts(ids)
            .catch(AnnouncementsErrorHandler(viewModel))
            .collect(AnnouncementsCollector(viewModel))

    }

    private class AnnouncementsErrorHandler(
        private val viewModel: CupSelectorViewModel,
    ) : suspend (FlowCollector<AnnouncementRepository.VenueAnnouncementCounts>, Throwable) -> Unit {

        /**
         * The collector is not used, so nothing is emitted after an error and the flow ends with
         * the zero counts.
         */
        override suspend fun invoke(
            collector: FlowCollector<AnnouncementRepository.VenueAnnouncementCounts>,
            e: Throwable,
        ) {
            viewModel.contentState.setValue(
                AnnouncementRepository.VenueAnnouncementCounts(0, 0),
            )
        }
    }

    private class AnnouncementsCollector(
        private val viewModel: CupSelectorViewModel,
    ) : FlowCollector<AnnouncementRepository.VenueAnnouncementCounts> {

        override suspend fun emit(value: AnnouncementRepository.VenueAnnouncementCounts) {
            // Each emitted value overwrites the previous counts.
            viewModel.contentState.setValue(value)
        }
    }
}
