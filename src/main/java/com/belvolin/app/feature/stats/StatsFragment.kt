/*
 * Shows the stats list inside a DrawerLayout whose end drawer holds the filter panel. onCreate
 * reads the activity's deep link to pick the standings or results segment. onCreateView then wires
 * two adapters to one view model: click actions change view model state (expanded ids, loaded
 * counts, follows) and call refreshContent, while filter rows forward their changes to the view
 * model's setters. LiveData observers push content and filter rows back into the adapters, and
 * start cup or season loads in viewModelScope.
 */
package com.belvolin.app.feature.stats

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AnalyticsTracker
import app.state.ErrorHandler
import app.stats.ui.DrawerBackCallback
import app.stats.ui.DrawerStatsListener
import app.stats.ui.FilterAdapter
import app.stats.ui.StatsBaseFragment
import app.stats.ui.expandEvent
import app.ui2.DividerItemDecoration
import app.ui2.ImageLoader
import app.ui2.LocalizedDateFormatter
import app.ui2.SectionHighlightDecoration
import com.belvolin.app.R
import app.data.season.Category as AgeCategory
import app.data.season.CupItem
import app.stats.ui.ResultFilter
import app.stats.ui.SeasonSelectJob
import announcements.CallbackDispatcher
import elnolor.ActionRunner
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class StatsFragment : StatsBaseFragment() {
    @Inject
   lateinit var imageLoader: ImageLoader
    @Inject
   lateinit var errorHandler: ErrorHandler
    @Inject
   lateinit var localizedDateFormatter: LocalizedDateFormatter
    @Inject
   lateinit var appAnalytics: AnalyticsTracker

    // 1. Instantiate the ViewModels
    internal val viewModel: StatsViewModel by viewModels()
    /**
     * The same fragment-scoped instance as [viewModel]; the results list reads it under this name.
     */
    internal val resultsViewModel: StatsViewModel by viewModels()

    /**
     * This runs before onCreateView, so the segment is already set when the category observer
     * attaches there, and LiveData then delivers it to applyStatsMode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ==========================================
        // 2. PARSE DEEP LINK FROM ACTIVITY INTENT
        // ==========================================
        val intent = requireActivity().intent
        val uri = intent.data

        if (uri != null) {
            val pathSegments = uri.pathSegments

            if (pathSegments != null) {
                // "standings" is checked first, so a path holding both segments opens STANDINGS; a
                // path holding neither leaves the segment and the intent untouched.
                val targetMode = when {
                    pathSegments.contains("standings") -> StatsCategoryModel.CategoryType.STANDINGS
                    pathSegments.contains("results") -> StatsCategoryModel.CategoryType.RESULTS
                    else -> null
                }

                // Clearing the data means a later onCreate on the same activity intent finds no
                // uri and keeps the segment the user picked.
                if (targetMode != null) {
                    // Tell the ViewModel to swap the segment!
                    resultsViewModel.segmentSelector.category.value = targetMode

                    // Consume the Intent data
                    intent.data = null
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout's root must be a DrawerLayout, because the cast fails otherwise and both
        // openDrawer calls need it.
        val root = inflater.inflate(R.layout.fragment_stats, container, false) as DrawerLayout
        val list = root.findViewById<RecyclerView>(R.id.viewList)!!
        list.layoutManager = LinearLayoutManager(requireContext())

        // Click handlers backed by the results view model
        val onViewMoreClick = ExpandMoreStandingsAction { category ->
            val standingsItem = resultsViewModel.standings.firstOrNull { it.category == category }
            val viewMore = standingsItem?.viewMore

            if (viewMore != null) {
                // The count goes 0 → 1 → 5 → 25 on successive clicks; nothing happens if the
                // category has no standings item or that item has no viewMore.
                viewMore.loadedCount = if (viewMore.loadedCount == 0) 1 else viewMore.loadedCount * 5
                resultsViewModel.refreshContent()
            }
        }

        // Follows the athlete unless already followed
        val onFavoriteClick = FollowAthleteAction { ibuId ->
            val isFollowed = resultsViewModel.sharedRepository.isAthleteFollowed(ibuId)
            if (!isFollowed) {
                resultsViewModel.sharedRepository.toggleAthlete(ibuId)
            }
        }

        // The action returns the new expanded state: false after collapsing and true after
        // expanding.
        val onExpandClick = ToggleResultExpandAction { raceId ->
            if (resultsViewModel.expandedIds.contains(raceId)) {
                resultsViewModel.expandedIds.remove(raceId)
                resultsViewModel.refreshContent() // Just update the UI
                false
            } else {
                resultsViewModel.expandedIds.add(raceId)
                // Results already cached under this raceId only need a refresh; otherwise
                // expandEvent fetches them in viewModelScope, which outlives this view.
                if (!resultsViewModel.resultsByCup.containsKey(raceId)) {
                    // Launch the background fetch pipeline
                    resultsViewModel.viewModelScope.launch {
                        resultsViewModel.expandEvent(raceId)
                    }
                } else {
                    resultsViewModel.refreshContent()
                }
                true
            }
        }

        val athleteClickHandler: (String) -> Unit = {
            root.openDrawer(android.view.Gravity.END) // Slides open the filter drawer!
        }

        val adapter = StatsAdapter(
            context = requireContext(),
            inflater = inflater,
            viewLifecycleOwner = this.viewLifecycleOwner,
            imageRepository = imageLoader,
            customDateTimeFormat = localizedDateFormatter,
            onFilterClicked = ActionRunner(2, root),
            onExpandClick = onViewMoreClick,
            onFollowClick = onFavoriteClick,
            resultEventExpandToggle = onExpandClick,
            appAnalytics = appAnalytics
        )

        list.adapter = adapter
        // View types are passed as enum ordinals. The two decorations share a color and differ in
        // their type set and final flag.
        list.addItemDecoration(SectionHighlightDecoration(adapter, setOf(StatsAdapter.ItemType.SORT_FILTER.ordinal), ContextCompat.getColor(requireContext(), R.color.colorUlternateItem), true))
        list.addItemDecoration(SectionHighlightDecoration(adapter, setOf(StatsAdapter.ItemType.LIST_HEADING.ordinal, StatsAdapter.ItemType.SPONSOR.ordinal, StatsAdapter.ItemType.ATHLETE.ordinal, StatsAdapter.ItemType.VIEW_MORE.ordinal, StatsAdapter.ItemType.EVENT.ordinal, StatsAdapter.ItemType.COMPETITION.ordinal, StatsAdapter.ItemType.AD.ordinal), ContextCompat.getColor(requireContext(), R.color.colorUlternateItem), false))
        list.addItemDecoration(SectionDividerDecoration(ContextCompat.getDrawable(requireContext(), R.drawable.list_divider_small)!!))

        val toggleButton = root.findViewById<View>(R.id.openFilter)!!

        toggleButton.setOnClickListener {
            root.openDrawer(android.view.Gravity.END) // Slides open the filter drawer
        }

        // Observe errors
        val errorObserver = errorHandler.createObserver(root, requireActivity())
        resultsViewModel.errorState.observe(viewLifecycleOwner, errorObserver)
        viewModel.infoState.observe(viewLifecycleOwner, errorObserver)
        // Observe list content
        resultsViewModel.content.observe(this.viewLifecycleOwner, adapter::submitList)

        // Filter drawer list
        val filterList = root.findViewById<RecyclerView>(R.id.filters)!!
        filterList.layoutManager = LinearLayoutManager(requireContext())

        // Filter panel adapter
        val filterAdapter = FilterAdapter(
            inflater = inflater,
            viewLifecycleOwner = this.viewLifecycleOwner,
            genderChange = viewModel::setGender,
            cupGroupChange = viewModel::setCupGroup,
            cupChange = viewModel::setCups,
            seasonChange = viewModel::setSeason,
            disciplineChange = viewModel::setDiscipline
        )
        viewModel.listItems.observe(this.viewLifecycleOwner, filterAdapter::submitList)
        filterList.adapter = filterAdapter
        root.findViewById<View>(R.id.applyFilter)!!.setOnClickListener(app.live.ClickHandler(this, 2, root))
        // Observe the selected stats mode
        resultsViewModel.segmentSelector.category.observe(this.viewLifecycleOwner) { mode ->
            applyStatsMode(mode)
        }

        // Cups matched by the filter start a standings load, and each new results filter goes to
        // onStandingsChange.
        viewModel.filteredCups.observe(this.viewLifecycleOwner, ::setTable)
        viewModel.standingsTable.observe(this.viewLifecycleOwner, ::onStandingsChange)

        // Writes the applied season (and cup) into the sort/filter row's title.
        viewModel.navigationTarget.observe(this.viewLifecycleOwner) { CallbackDispatcher(5, this).invoke(it) }

        val drawerBackCallback = DrawerBackCallback(root, this)
        val drawerStatsListener = DrawerStatsListener(drawerBackCallback, this)
        // The drawer listener receives the same back callback that is registered below.
        root.addDrawerListener(drawerStatsListener)

        // Link it to the Activity's Dispatcher
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, drawerBackCallback)

        return root
    }

    /** A segment switch: the filter drawer shows the rows of [mode] and republishes its target. */
    private fun applyStatsMode(mode: StatsCategoryModel.CategoryType) {
        // The mode must be set before rebuildItems so the rebuilt rows belong to the new segment,
        // and publishNavigation then sends a target for that segment.
        viewModel.mode = mode
        viewModel.rebuildItems()
        viewModel.publishNavigation()
    }

    /** The standings cups the filter matched: their standings are loaded into the list. */
    private fun setTable(cups: List<CupItem>) {
        // The cups are recorded synchronously before the loader coroutine starts, so the view
        // model holds the latest list even while loading.
        resultsViewModel.pendingCups.set(cups)
        resultsViewModel.viewModelScope.launch { CupContentLoader(cups, resultsViewModel).load() }
    }

    /** The results filter: a new season loads its events first, otherwise the list is rebuilt. */
    private fun onStandingsChange(filter: ResultFilter) {
        // The filter is stored first so both branches work from it. If the season differs from
        // currentCupId, SeasonSelectJob loads that season; otherwise only the list is rebuilt.
        resultsViewModel.resultFilter = filter
        if (resultsViewModel.currentCupId != filter.season) {
            resultsViewModel.viewModelScope.launch { SeasonSelectJob(resultsViewModel, filter.season).run() }
        } else resultsViewModel.refreshContent()
    }

    /**
     * This and the two interfaces below are fun interfaces, so the lambdas in onCreateView convert
     * to them directly.
     */
    fun interface ExpandMoreStandingsAction { operator fun invoke(category: AgeCategory?) }

    fun interface FollowAthleteAction { operator fun invoke(ibuId: String) }

    fun interface ToggleResultExpandAction { operator fun invoke(eventId: String): Boolean }

    class SectionDividerDecoration(divider: Drawable) : DividerItemDecoration(divider, RecyclerView.VERTICAL) {
        private val atleteType = StatsAdapter.ItemType.ATHLETE.ordinal
        private val handler = StatsAdapter.ItemType.VIEW_MORE.ordinal
        private val event = StatsAdapter.ItemType.EVENT.ordinal
        private val competition = StatsAdapter.ItemType.COMPETITION.ordinal

        /**
         * Despite the parameter names, both arguments are compared against view type ordinals. The
         * check is ordered: ATHLETE followed by VIEW_MORE gives true, VIEW_MORE followed by
         * ATHLETE gives false, and two equal types give true only for ATHLETE or EVENT.
         */
        override fun hasDividerBetween(curPos: Int, adjacentPos: Int): Boolean {
            // Pairs of adjacent view types treated as one group
            return (curPos == adjacentPos && (curPos == atleteType || curPos == event)) ||
                    (curPos == atleteType && adjacentPos == handler) ||
                    (curPos == event && adjacentPos == competition)
        }
    }
}
