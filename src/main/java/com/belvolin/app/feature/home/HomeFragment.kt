/*
 * Hosts the home screen list. It builds a HomeAdapter on the recycler view, adds highlight and
 * spacing decorations, and submits each list that the view model emits. View model and follow
 * preference streams are observed with the view lifecycle, and every error stream shares one
 * observer from ErrorHandler. An observer on the activity lifecycle is added in onCreate and
 * removed in onDestroy; it refreshes competitions for the selected timeline item when the activity
 * starts. The background image behind the selected item is loaded at a size measured from the
 * window.
 */
package com.belvolin.app.feature.home

import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.belvolin.app.R
import com.belvolin.app.feature.home.HomeAdapter.ItemType
import com.belvolin.app.util.FillFooterLinearLayoutManager
import app.core.AnalyticsScreen
import app.core.AnalyticsTracker
import app.core.navigateSafely
import dagger.hilt.android.AndroidEntryPoint
import app.ui3.FrameSwitcherBinding
import app.ui.ActionToAnnouncements
import app.home.nav.HiltFragment
import app.home.nav.VenueImageLoader
import javax.inject.Inject
import kotlinx.coroutines.launch
import announcements.CallbackDispatcher
import app.data.season.DiffableItem
import app.data.season.NamedEventFilter
import app.data.season.Season
import app.feature.choices.CallbackAdapter
import app.timeline.FetchEventsFromSeason
import app.ui.ResultsLambda
import app.prefs.FollowPreferences
import app.state.ErrorHandler
import app.ui2.ImageLoader
import app.ui2.ScreenSize
import app.ui2.SectionHighlightDecoration
import app.ui2.SpacingDecoration

@AndroidEntryPoint
class HomeFragment : HiltFragment(R.layout.fragment_home) {

    /**
     * Hilt fills these fields when the fragment attaches, so they are set before onCreate and
     * onViewCreated use them.
     */
    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var sharedRepository: FollowPreferences

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var appAnalytics: AnalyticsTracker

    /**
     * viewModels() scopes the view model to this fragment and creates it lazily on first access.
     */
    val viewModel: HomeViewModel by viewModels()
    /**
     * Starts empty. It is read when announcements are opened and again whenever the seen
     * announcements change.
     */
    var selectedItems = setOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is attached to the activity's lifecycle rather than the fragment's, so it
        // outlives view recreation; onDestroy has to remove it.
        requireActivity().lifecycle.addObserver(lifecycleObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this removal, the activity's lifecycle would keep referencing this destroyed
        // fragment through the observer.
        requireActivity().lifecycle.removeObserver(lifecycleObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FrameSwitcherBinding.bind(view)

        val recyclerView = binding.rvList
        // A new adapter is built for each view. Timeline changes go straight to the competition
        // section's selectItem.
        val adapter = HomeAdapter(
            context = requireContext(),
            viewLifecycleOwner = viewLifecycleOwner,
            imageRepository = imageLoader,
            sharedRepository = sharedRepository,
            onTimelineChange = viewModel.competitionSection::selectItem,
            onAnnouncementsClicked = ::onAnnouncementsClicked,
        )
        recyclerView.apply {
            layoutManager = FillFooterLinearLayoutManager(RecyclerView.VERTICAL)
            setAdapter(adapter)
            // Item types are given as ItemType ordinals, and the grey colour is resolved once,
            // when the decoration is built.
            addItemDecoration(
                SectionHighlightDecoration(
                    adapter = adapter,
                    matchItemTypes = setOf(
                        ItemType.UPCOMING_COMPETITION.ordinal,
                        ItemType.PREVIOUS_COMPETITION.ordinal,
                        ItemType.TOPIC_WITH_AMOUNT_AND_BUTTON.ordinal,
                        ItemType.TOPIC_WITH_ICON.ordinal,
                        ItemType.AD.ordinal,
                    ),
                    color = ContextCompat.getColor(requireContext(), R.color.section_background_grey),
                    reverse = false,
                )
            )
            // The background top element gets its own highlight pass with reverse = true; the
            // grouped sections above use false.
            addItemDecoration(
                SectionHighlightDecoration(
                    adapter = adapter,
                    matchItemTypes = setOf(
                        ItemType.BACKGROUND_TOP_ELEMENT.ordinal,
                    ),
                    color = ContextCompat.getColor(requireContext(), R.color.section_background_grey),
                    reverse = true,
                )
            )
            // Spacing of default_margin pixels is applied to the listed adjacent type pairs, each
            // of which ends in TOPIC_WITH_ICON.
            addItemDecoration(
                SpacingDecoration(
                    adapter = adapter,
                    spaceBetweenItems = setOf(
                        ItemType.TOPIC_WITH_AMOUNT_AND_BUTTON.ordinal to ItemType.TOPIC_WITH_ICON.ordinal,
                        ItemType.UPCOMING_COMPETITION.ordinal to ItemType.TOPIC_WITH_ICON.ordinal,
                        ItemType.PREVIOUS_COMPETITION.ordinal to ItemType.TOPIC_WITH_ICON.ordinal,
                    ),
                    spacing = this@HomeFragment.resources.getDimensionPixelSize(R.dimen.default_margin),
                )
            )
        }
        // Every list the view model emits is handed to the adapter as its new contents.
        viewModel.homeItems.observe(viewLifecycleOwner, adapter::submitList)
        // One observer is shared by errorEvent, seasonData and the live section's errors, so every
        // error surfaces the same way, anchored on the recycler view.
        val errorObserver = errorHandler.createObserver(recyclerView, requireActivity())
        viewModel.errorEvent.observe(viewLifecycleOwner, errorObserver)

        viewModel.competitionSection.seasonData.observe(viewLifecycleOwner, errorObserver)
        viewModel.liveSection.errors.observe(viewLifecycleOwner, errorObserver)

        viewModel.competitionSection.timelineItemsData.observe(viewLifecycleOwner, ::onTimelineData)

        // Falls back to a default size when no activity is available
        fun getWindowSize(): ScreenSize {
            // On API 30 and above the size comes from currentWindowMetrics bounds; older versions
            // read the deprecated default display metrics. requireActivity throws
            // IllegalStateException when detached, which yields 1080 by 1920.
            return try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val windowMetrics = requireActivity().windowManager.currentWindowMetrics
                    val width = windowMetrics.bounds.width()
                    val height = windowMetrics.bounds.height()
                    ScreenSize(width, height)
                } else {
                    val metrics = DisplayMetrics()
                    @Suppress("DEPRECATION")
                    requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
                    ScreenSize(metrics.widthPixels, metrics.heightPixels)
                }
            } catch (exception: IllegalStateException) {
                ScreenSize(1080, 1920)
            }
        }
        // The window size is measured once here, when the view is created, and passed to the
        // loader.
        viewModel.competitionSection.selectedItemData.observe(
            viewLifecycleOwner,
            VenueImageLoader(this, binding.ivBackgroundSwitcher, getWindowSize()),
        )
        // distinctUntilChanged drops values equal to the previous one, so re-emitting the same
        // filter or season does not filter again or fetch again.
        viewModel.headerBlock.seasonSelection.distinctUntilChanged().observe(viewLifecycleOwner, ::onSeasonData)
        viewModel.headerBlock.competitionList.distinctUntilChanged().observe(viewLifecycleOwner, ::onCompetitionList)
        viewModel.amountTopic.buttonVisible.observe(viewLifecycleOwner, ::onTopicAmount)
        sharedRepository.followedVenuesLive.observe(viewLifecycleOwner, ::onFollowingsUpdated)
        // The callback runs on every change to the seen set, as long as the view lifecycle is
        // active.
        sharedRepository.seenAnnouncementsLive.observe(viewLifecycleOwner) {
            // A null set leaves the counts in place.
            if (it == null) {
                return@observe
            }
            // Seen announcements change the unread count, so the followed venues' counts are
            // fetched again.
            onFollowingsUpdated(selectedItems)
        }

        appAnalytics.logScreenView(AnalyticsScreen.HOME, null)
    }

    // Reloads the competitions of the selected timeline item when the activity starts
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            // The check needs the fragment to be exactly STARTED; a fragment that is only CREATED,
            // or already RESUMED, skips the reload.
            if (lifecycle.currentState == Lifecycle.State.STARTED) {
                val selectedTimeline = viewModel.competitionSection.timelineItems.find {
                    it.selected
                }
                // With no selected timeline item, or an item with no season event, null is passed
                // on.
                val seasonId = selectedTimeline?.seasonEvent?.id
                viewModel.setCompetitionsByEventId(seasonId)
            }
        }
    }
    private fun onAnnouncementsClicked() {
        // The !! throws if contentState has no value. With no selected items, or zero
        // announcements, the plain announcements destination is used; otherwise
        // ActionToAnnouncements is built with both arguments null.
        val action = if (selectedItems.isEmpty() || viewModel.headerBlock.contentState.value!!.announcementCount == 0) {
            ActionOnlyNavDirections(R.id.menu_announcements)
        } else {
            ActionToAnnouncements(null, null)
        }
        findNavController().navigateSafely(action)
    }

    // The observers' handlers; several hand on to the HomeFragment branches of the shared callbacks.

    /** A new timeline list reloads the competitions of the selected event. */
    private fun onTimelineData(items: List<DiffableItem>) {
        ResultsLambda(7, this).invoke(items)
    }

    /** The chosen cup filters the timeline's events. */
    private fun onSeasonData(filter: NamedEventFilter) {
        viewModel.competitionSection.applyEventType(filter)
    }

    /** The chosen season loads its events into the timeline. */
    private fun onCompetitionList(season: Season) {
        // The fetch runs in the view model's scope, so it continues if the view is destroyed and
        // is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch {
            FetchEventsFromSeason(season.seasonId, viewModel.competitionSection).fetch()
        }
    }

    /** Showing or hiding the previous races rebuilds the home items. */
    private fun onTopicAmount(visible: Boolean?) {
        CallbackDispatcher(9, this).invoke(visible)
    }

    /** The followed venues are the ones whose announcements the header counts. */
    private fun onFollowingsUpdated(venueIds: Set<String>) {
        CallbackAdapter(9, this).invoke(venueIds)
    }
}
