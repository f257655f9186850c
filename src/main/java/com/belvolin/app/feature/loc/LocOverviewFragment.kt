/*
 * Builds the location overview screen: it inflates the layout, attaches an OverviewAdapter with
 * two item decorations to the list, and subscribes to view model and follow-preference LiveData.
 * Every observer is tied to viewLifecycleOwner, so each subscription ends when the view is
 * destroyed and is created again on the next onCreateView. The adapter calls back into this
 * fragment in two ways: toggling a venue follow writes to FollowPreferences, and tapping event
 * updates navigates to the announcements destination. The errorHandler and sharedRepository fields
 * are lateinit and are read in onCreateView, so they must be assigned before the view is created.
 */
package com.belvolin.app.feature.loc

import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.state.ErrorHandler
import com.belvolin.app.R
import com.belvolin.app.feature.loc.OverviewAdapter.RowType.FAQ
import com.belvolin.app.feature.loc.OverviewAdapter.RowType.SECTION_TITLE
import com.belvolin.app.feature.loc.OverviewAdapter.RowType.UPCOMING_EVENT
import app.core.navigateSafely
import app.ui.holders.LocOverviewBinding
import app.prefs.FollowPreferences
import app.ui2.ImageLoader
import app.ui.ActionLambda
import ui.BaseFragment
import app.ui.ActionToAnnouncements
import app.ui.ResultsLambda
import app.ui.LocOverviewFragmentArgs
import app.ui.LocViewModel
import app.ui.ViewBindingLambda
import app.ui2.ScreenSize
import app.ui2.SectionHighlightDecoration
import app.ui2.SpacingDecoration

class LocOverviewFragment : BaseFragment(R.layout.loc_overview) {
    val argsDelegate = navArgs<LocOverviewFragmentArgs>()

    val viewModel: LocViewModel by viewModels()

    lateinit var imageLoader: ImageLoader
    /**
     * Returns the same imageLoader instance, so reading it before imageLoader is assigned throws
     * like the field itself.
     */
    val imageRepository get() = imageLoader
    lateinit var errorHandler: ErrorHandler
    lateinit var sharedRepository: FollowPreferences

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LocOverviewBinding.inflate(inflater, container, false)

        // A new adapter is created for each view, so the holders it builds use the current view's
        // lifecycle owner.
        val overviewAdapter = OverviewAdapter(
            inflater = inflater,
            viewLifecycleOwner = viewLifecycleOwner,
            toggleVenueFollow = ::toggleFollowVenue,
            onEventUpdatesClicked = ::onEventUpdatesClicked
        )

        val layoutManager = LinearLayoutManager(requireContext())

        binding.listView.apply {
            adapter = overviewAdapter
            this.layoutManager = layoutManager

            // The decorations take RowType ordinals because the adapter reports each row's view
            // type as its RowType ordinal.
            addItemDecoration(
                SectionHighlightDecoration(
                    adapter = overviewAdapter,
                    matchItemTypes = setOf(SECTION_TITLE.ordinal, UPCOMING_EVENT.ordinal, FAQ.ordinal),
                    color = ContextCompat.getColor(requireContext(), R.color.greyish),
                    reverse = false
                )
            )

            // The pair lists the UPCOMING_EVENT ordinal first and the SECTION_TITLE ordinal
            // second, with the gap size read from a dimension resource in pixels.
            addItemDecoration(
                SpacingDecoration(
                    adapter = overviewAdapter,
                    spaceBetweenItems = setOf(UPCOMING_EVENT.ordinal to SECTION_TITLE.ordinal),
                    spacing = resources.getDimensionPixelSize(R.dimen.spacing_large),
                )
            )
        }

        viewModel.announcementsState.observe(viewLifecycleOwner, errorHandler.createObserver(binding.root, requireActivity()))

        viewModel.announcementItems.observe(viewLifecycleOwner, ActionLambda(0, overviewAdapter))

        val activity = requireActivity()
        val windowManager = activity.windowManager
        // On API 30 and above, the size comes from the window bounds; older versions fill a
        // DisplayMetrics from the default display instead.
        val screenSize = if (Build.VERSION.SDK_INT >= 30) {
            val width = windowManager.currentWindowMetrics.bounds.width()
            val height = windowManager.currentWindowMetrics.bounds.height()
            ScreenSize(width, height)
        } else {
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)
            ScreenSize(metrics.widthPixels, metrics.heightPixels)
        }

        viewModel.subtitle.observe(viewLifecycleOwner, ViewBindingLambda(this, binding, screenSize, 0))

        // A new ResultsLambda is built and invoked on every emission of the followed-venues data.
        sharedRepository.followedVenuesLive.observe(viewLifecycleOwner) { ResultsLambda(0, this).invoke(it) }
        // Any change to the seen-announcement data triggers a recount of unread items, including a
        // change written by toggleFollowVenue.
        sharedRepository.seenAnnouncementsLive.observe(viewLifecycleOwner) { viewModel.refreshUnreadCount() }

        return binding.root
    }

    private fun toggleFollowVenue(organizerId: String) {
        val repository = sharedRepository
        // A followed venue gets its announcement flags cleared before the follow state is toggled
        if (repository.isOrganizerFollowed(organizerId)) {
            // The follow check runs before the toggle, so it sees the old state. Every id in
            // viewModel.announcements is mapped to false, for example ids a and b become {a=false,
            // b=false}, not only ids belonging to this organizer.
            repository.updateSeenAnnouncements(viewModel.announcements.associate { it.id to false })
        }
        repository.toggleFollowedVenue(organizerId)
    }

    private fun onEventUpdatesClicked(venueId: String?) {
        // Both branches pass venueId through unchanged with a null second argument, so a null
        // venueId navigates with both arguments null.
        val args = if (venueId != null)
            ActionToAnnouncements(venueId, null)
        else
            ActionToAnnouncements(null, null)
        findNavController().navigateSafely(args)
    }
}
