/*
 * Shows a scrolling list of event update rows built by a view model. On view creation it wires an
 * UpdatesAdapter into the root RecyclerView and adds highlight and spacing decorations keyed on
 * the adapter's view types. It then observes three LiveData sources tied to the view lifecycle:
 * followed venues feed the view model's refresher, state goes to an error observer, and item lists
 * are submitted to the adapter.
 */
package com.belvolin.app.feature.more.eventupdates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui3.RecyclerRootBinding
import com.belvolin.app.R
import app.state.ErrorHandler
import javax.inject.Inject
import app.ui2.SectionHighlightDecoration
import app.ui2.SpacingDecoration
import app.prefs.FollowPreferences
import ui.eventupdates.EventUpdatesViewModel
import updates.LayoutFragment
import app.country.IocCountryResolver

class EventUpdatesFragment : LayoutFragment(R.layout.layout_recycler_root) {
    private val viewModel by viewModels<EventUpdatesViewModel>()

    @Inject
    lateinit var sharedRepository: FollowPreferences

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var iocCountryResolver: IocCountryResolver

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = RecyclerRootBinding.bind(view)
        val inflater = LayoutInflater.from(requireContext())
        // The adapter is built per view and gets the view lifecycle owner, so its holders follow
        // the view rather than the fragment.
        val adapter = UpdatesAdapter(
            inflater,
            sharedRepository,
            iocCountryResolver,
            viewLifecycleOwner,
        )

        with(binding.root) {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter

            // Marks title, section title and venue rows, which covers every ItemType, with the
            // highlight color.
            addItemDecoration(
                SectionHighlightDecoration(
                    adapter,
                    setOf(
                        UpdatesAdapter.ItemType.TITLE.ordinal,
                        UpdatesAdapter.ItemType.SECTION_TITLE.ordinal,
                        UpdatesAdapter.ItemType.VENUE.ordinal,
                    ),
                    ContextCompat.getColor(requireContext(), R.color.highlight),
                    false,
                ),
            )

            // Adds medium-large spacing for the (section title, venue) view-type pair.
            addItemDecoration(
                SpacingDecoration(
                    adapter,
                    setOf(
                        UpdatesAdapter.ItemType.SECTION_TITLE.ordinal to UpdatesAdapter.ItemType.VENUE.ordinal,
                    ),
                    resources.getDimensionPixelSize(R.dimen.material_spacing_medium_large),
                ),
            )

            // Adds larger spacing for the (section title, section title) and (venue, section
            // title) pairs.
            addItemDecoration(
                SpacingDecoration(
                    adapter,
                    setOf(
                        UpdatesAdapter.ItemType.SECTION_TITLE.ordinal to UpdatesAdapter.ItemType.SECTION_TITLE.ordinal,
                        UpdatesAdapter.ItemType.VENUE.ordinal to UpdatesAdapter.ItemType.SECTION_TITLE.ordinal,
                    ),
                    resources.getDimensionPixelSize(R.dimen.material_spacing_large),
                ),
            )
        }

        // Observing with the view lifecycle means followed-venue changes reach the refresher only
        // while the view exists.
        viewModel.sharedRepository.followedVenuesLive.observe(
            viewLifecycleOwner,
            viewModel.eventsRefresher,
        )

        viewModel.state.observe(
            viewLifecycleOwner,
            errorHandler.createObserver(view, requireActivity()),
        )

        // Each new list is diffed by the adapter's DiffItemCallback against the one currently
        // shown.
        viewModel.items.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }
}
