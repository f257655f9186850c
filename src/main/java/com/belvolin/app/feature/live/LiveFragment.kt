/*
 * Runs a live race screen with three parts: a reversed event feed with a scroll button, a
 * horizontally snapping strip of followed athletes, and a bottom sheet card that pages through
 * leaderboard views. onCreate restores or loads the session into LiveViewModel. While the fragment
 * is started, onCreate also passes each LeaderboardState from LeaderboardViewModel to
 * ViewStateCollector. onCreateView binds the feed and the strip to LiveViewModel LiveData and
 * delays setupBottomSheet until the root has a height. View-bound fields live from onCreateView to
 * onDestroyView, and the collector and applyPendingConfig skip their work while those fields are
 * null.
 */
package com.belvolin.app.feature.live

import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.belvolin.app.data.live.LiveCurrent
import app.ui2.DiffItemCallback
import app.ui2.DotIndicatorDecoration
import app.ui2.ImageLoader as ImageRepository
import app.ui2.ScreenSize
import app.core.AnalyticsScreen
import app.core.AnalyticsTracker
import app.core.navigateSafely as safeNavigate
import databinding.FragmentLiveBinding
import app.state.ErrorHandler
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.live.ActionLiveToElnoLorArgs as ActionLiveToLiveAthlete
import app.live.UpdateFunction as AdapterBinder
import app.live.BaseLiveFragment
import live.BottomCardListener
import app.live.BottomSheetBackCallback
import app.live.DeferredActionRunnable as CommitAction
import live.CommitCallback
import app.live.FunctionDispatcher
import app.live.LeaderboardPageViewModel
import app.live.LeaderboardState
import live.LeaderboardTitleUpdate
import app.live.LeaderboardViewModel
import app.live.LiveEventAdapter
import app.live.LiveEventStrings
import app.live.LiveFragmentArgs
import app.live.LiveItemState
import app.live.ActionFunction as LiveSessionState
import app.live.LiveSheetCallback
import app.live.LiveViewModel
import app.live.UpdateObserver as PageTitleUpdate
import app.live.ClickHandler3 as ParentClickListener
import app.live.ScrollToPositionAction
import app.live.ScrollToTopClickListener
import org.slf4j.LoggerFactory
import app.live.LiveCurrentLoader
import kotlin.jvm.internal.Ref
import app.country.IocCountryResolver
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class LiveFragment : BaseLiveFragment() {
    /**
     * Used only by ViewStateCollector, which logs every received state at debug level.
     */
    private val logger = LoggerFactory.getLogger(LiveFragment::class.java)

    /**
     * Supplies a single observer that shows errors from both view models on the root view.
     */
    @Inject
    lateinit var errorHandler: ErrorHandler

    /**
     * Shared by the venue image and both list adapters.
     */
    @Inject
    lateinit var imageLoader: ImageRepository

    /**
     * Passed only to the event feed adapter.
     */
    @Inject
    lateinit var iocCountryResolver: IocCountryResolver

    /**
     * Logs one screen view for each created view, tagged with the race id from the navigation
     * arguments.
     */
    @Inject
    lateinit var appAnalytics: AnalyticsTracker

    /**
     * Both are scoped to this fragment by viewModels(), so they outlive the view and survive
     * configuration changes.
     */
    val liveViewModel: LiveViewModel by viewModels()
    val leaderboardViewModel: LeaderboardViewModel by viewModels()

    /**
     * organizerId selects the venue image and raceId tags the analytics event.
     */
    val navArgs by navArgs<LiveFragmentArgs>()

    /**
     * These three fields belong to the current view: they are null before onCreateView and are
     * cleared again in onDestroyView.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var liveBottomCard: LiveBottomCard? = null
    private var liveCardPresenter: LiveEventStrings? = null

    /**
     * Runs once per fragment instance, so the session is started and the state collection is set
     * up once, not once per recreated view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val liveViewModel = liveViewModel
        val leaderboardViewModel = leaderboardViewModel

        // Restore the live session from the saved state, or load it by event and race
        val savedStateHandle = liveViewModel.savedStateHandle
        var liveCurrent = savedStateHandle.get<LiveCurrent>("liveCurrent")
        val eventId = savedStateHandle.get<String>("eventId")
        val raceId = savedStateHandle.get<String>("raceId")
        val current = liveCurrent
        // A saved LiveCurrent takes priority and starts the session at once; an event and race id
        // alone need an asynchronous load.
        if (current != null) {
            liveViewModel.start(leaderboardViewModel, current)
        } else if (eventId != null && raceId != null) {
            // Launched in viewModelScope rather than lifecycleScope, so the load is cancelled only
            // when the ViewModel is cleared, not when the view goes away.
            liveViewModel.viewModelScope.launch {
                LiveCurrentLoader(liveViewModel, eventId, raceId, Ref.ObjectRef(), leaderboardViewModel).load()
            }
        } else {
            // With neither, the failure is reported against liveViewModel.status, which
            // onCreateView observes with the error observer.
            app.util.ErrorReporter.postError(IllegalStateException("No live session"), liveData = liveViewModel.status)
        }

        lifecycleScope.launch {
            // repeatOnLifecycle cancels collection on stop and restarts it with a fresh collector
            // on each start, so no state is rendered while the fragment is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                val collector = ViewStateCollector(this@LiveFragment)
                // Emissions that arrive while no view exists do nothing, because the collector
                // checks liveBottomCard for null.
                leaderboardViewModel.uiState.collect(collector)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Not attached here; the container adds the returned root itself.
        val binding = FragmentLiveBinding.inflate(inflater, container, false)

        // Built with viewLifecycleOwner, so the title observers registered through it end with
        // this view.
        liveCardPresenter = LiveEventStrings(requireContext(), viewLifecycleOwner)

        val errorObserver = errorHandler.createObserver(binding.root, requireActivity())

        // Status errors and leaderboard events go to the same observer, so both are displayed the
        // same way.
        liveViewModel.status.observe(viewLifecycleOwner, errorObserver)
        leaderboardViewModel.uiEvents.observe(viewLifecycleOwner, errorObserver)

        // Screen size in pixels
        val windowManager = requireActivity().windowManager
        val size: ScreenSize
        // API 30 and later read the window bounds from currentWindowMetrics; older releases fall
        // back to the deprecated display metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            size = ScreenSize(
                windowManager.currentWindowMetrics.bounds.width(),
                windowManager.currentWindowMetrics.bounds.height()
            )
        } else {
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(metrics)
            size = ScreenSize(metrics.widthPixels, metrics.heightPixels)
        }

        // The venue image is requested at the full window size in pixels computed above.
        imageLoader.loadVenueImage(
            navArgs.organizerId,
            binding.ivVenueImage,
            size.width,
            size.height,
            true,
            null
        )

        val liveEventLayoutManager = LinearLayoutManager(requireContext())
        // reverseLayout places adapter position 0 at the bottom edge, and position 0 is where the
        // data observer and the scroll button scroll the feed back to.
        liveEventLayoutManager.reverseLayout = true
        binding.rvEventFeed.layoutManager = liveEventLayoutManager

        // Set to true while the feed is dragging or settling. ScrollVisibilityListener writes it,
        // and it is shared with the data observer and the scroll button so new rows do not move
        // the feed under the user's finger.
        val ab = AtomicBoolean(false)

        binding.rvEventFeed.addOnScrollListener(
            ScrollVisibilityListener(
                binding.ibScrollDown,
                liveEventLayoutManager,
                this,
                ab
            )
        )

        // navigateToAthlete is passed as a function reference, so taps on feed rows go through the
        // sessionIdentifier check.
        val adapter = LiveEventAdapter(
            inflater,
            viewLifecycleOwner,
            imageLoader,
            iocCountryResolver,
            ::navigateToAthlete,
            requireContext()
        )

        // Registered before the adapter is set on the RecyclerView, so the first data change is
        // observed too.
        adapter.registerAdapterDataObserver(
            AdapterScrollListener(
                binding.ibScrollDown,
                liveEventLayoutManager,
                this,
                ab
            )
        )

        binding.rvEventFeed.adapter = adapter

        // Followed athletes list
        val followedItemState = LiveItemState(
            inflater,
            viewLifecycleOwner,
            imageLoader,
            ::navigateToAthlete,
            requireContext()
        )
        binding.followedAthletesRecyclerview.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.followedAthletesRecyclerview.adapter = followedItemState
        binding.followedAthletesRecyclerview.addItemDecoration(DotIndicatorDecoration())
        // The snap helper settles the horizontal strip on one athlete at a time.
        PagerSnapHelper().attachToRecyclerView(binding.followedAthletesRecyclerview)

        liveViewModel.currentEventName.observe(
            viewLifecycleOwner, Observer(LiveSessionState(0, binding.liveTopic)::invoke)
        )
        liveViewModel.displayItems.observe(
            viewLifecycleOwner, Observer { AdapterBinder(0, adapter)(it) }
        )
        liveViewModel.streamManager.followedItems.observe(
            viewLifecycleOwner, Observer { FunctionDispatcher(1, followedItemState)(it) }
        )

        binding.ibScrollDown.setOnClickListener(
            ScrollToTopClickListener(
                ab,
                binding.rvEventFeed,
                liveEventLayoutManager
            )
        )

        // Prepare bottom sheet
        val layoutParams = binding.cvBottomSheet.layoutParams as CoordinatorLayout.LayoutParams
        // Kept until onDestroyView so each leaderboard state can call applyPendingConfig with the
        // current sheet behavior.
        bottomSheetBehavior = layoutParams.behavior as BottomSheetBehavior<*>

        val card = binding.lbcBottomContent
        liveBottomCard = card

        val fragmentManager = childFragmentManager
        val lifecycle = viewLifecycleOwner.lifecycle
        val listener = BottomCardListener(this)

        // Starts empty; ViewStateCollector later fills it by submitting pages through this
        // adapter's differ.
        val pagesAdapter = LiveBottomCard.BottomCardPagerAdapter(DiffItemCallback(), fragmentManager, lifecycle)
        pagesAdapter.items = emptyList()
        card.adapter = pagesAdapter
        // The card and its pager share one adapter instance, so the differ the collector reaches
        // through card.adapter drives the visible pager.
        card.binding.pager.adapter = pagesAdapter
        card.listener = listener

        val root = binding.root
        // setupBottomSheet divides by the root height, so it runs now only if layout is complete;
        // a freshly inflated root normally takes the listener path below.
        if (root.isLaidOut && !root.isLayoutRequested) {
            setupBottomSheet(this, binding, binding.rvEventFeed, binding.ibScrollDown)
        } else {
            val tag = object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so setup runs once; a second run would
                    // add a second sheet callback and a second back callback.
                    view.removeOnLayoutChangeListener(this)
                    setupBottomSheet(this@LiveFragment, binding, binding.rvEventFeed, binding.ibScrollDown)
                }
            }
            root.addOnLayoutChangeListener(tag)
        }
        binding.ivOrganizerLogo.setOnClickListener(
            ParentClickListener(
                0,
                this
            )
        )

        // Logged once for each created view, so a recreated view logs again.
        appAnalytics.logScreenView(AnalyticsScreen.LIVE_DURING, navArgs.raceId)

        return root
    }

    /**
     * The session job, if one exists, is cancelled with the message "Stopping" when the fragment
     * is destroyed, not in onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()

        liveViewModel.sessionJob?.cancel("Stopping")
    }

    /**
     * Clears references to the destroyed view; ViewStateCollector and applyPendingConfig test
     * these for null before use.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.liveBottomCard = null
        this.bottomSheetBehavior = null
        this.liveCardPresenter = null
    }

    /**
     * Does nothing when the session has no identifier yet, so an early tap is ignored.
     */
    private fun navigateToAthlete(id: String, rank: Int) {
        liveViewModel.sessionIdentifier?.also { identifier ->
            val direction = ActionLiveToLiveAthlete(identifier, id, rank)
            findNavController().safeNavigate(direction)
        }
    }

    /**
     * Called after every leaderboard state. It acts only when a configuration exists and the sheet
     * is fully expanded, then marks the config as applied and hands it to the selected visible
     * page. selectedIndex must lie within visibleItems, because the lookup is not checked.
     */
    fun applyPendingConfig(
        behavior: BottomSheetBehavior<*>
    ) {
        val conf = liveViewModel.configuration.value

        if (conf != null && behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            val leaderboard = leaderboardViewModel
            leaderboard.configApplied = true
            val index = leaderboard.selectedIndex
            leaderboard.visibleItems[index].onConfigChanged(conf)
        }
    }

    companion object {
        /**
         * Sets up the bottom sheet behavior, its restored state and the back handling.
         */
        fun setupBottomSheet(
            fragment: LiveFragment,
            binding: FragmentLiveBinding,
            feed: View,
            scrollButton: View
        ) {
            // Density converts the fixed dp sizes below into pixels.
            val density = fragment.resources.displayMetrics.density
            val layoutParams = binding.cvBottomSheet.layoutParams as CoordinatorLayout.LayoutParams

            with(layoutParams.behavior as BottomSheetBehavior<*>) {
                isHideable = false
                // The 216 dp half height becomes a fraction of the root height, for example 216 ×
                // 2.0 / 1600 px = 0.27. The clamp keeps the value strictly between 0 and 1, which
                // BottomSheetBehavior requires, even for a tiny or zero-height root.
                halfExpandedRatio =
                    (216 * density / binding.root.height).coerceAtLeast(0.0001f)
                        .coerceAtMost(0.9999f)
                val backCallback = BottomSheetBackCallback(this)
                // The sheet callback receives the back callback and both views, so later state
                // changes can update padding and back handling.
                val sheetCallback = LiveSheetCallback(fragment, backCallback, this, density, feed, scrollButton)
                addBottomSheetCallback(sheetCallback)
                // A sheet that was moving is restored half expanded
                var currentState = fragment.liveViewModel.sheetState
                if (currentState == BottomSheetBehavior.STATE_DRAGGING ||
                    currentState == BottomSheetBehavior.STATE_SETTLING
                ) {
                    currentState = BottomSheetBehavior.STATE_HALF_EXPANDED
                }
                state = currentState
                // Back handling through this callback starts enabled only when the restored sheet
                // is expanded.
                backCallback.isEnabled = currentState == BottomSheetBehavior.STATE_EXPANDED
                // An expanded sheet, or any other state, leaves the padding unchanged here.
                when (currentState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> applyBottomPadding(density, feed, scrollButton, true)
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> applyBottomPadding(density, feed, scrollButton, false)
                }
                // Tied to viewLifecycleOwner, so the back callback is removed when the view is
                // destroyed.
                fragment.requireActivity().onBackPressedDispatcher.addCallback(
                    fragment.viewLifecycleOwner, backCallback
                )
            }
        }

        /**
         * Applies the same pixel value as the feed's bottom padding and as the button's bottom
         * margin. With density 2.75, a collapsed sheet gives 11 px and a half-expanded one gives
         * 594 px. The button must sit in a ConstraintLayout or the cast fails.
         */
        fun applyBottomPadding(
            density: Float,
            rv: View,
            fab: View,
            collapsed: Boolean
        ) {
            // Keep the feed and the scroll button clear of the bottom sheet
            val peek = ((if (collapsed) 4 else 216) * density).toInt()
            // Only the bottom padding is set; the other three sides are reset to zero.
            rv.setPadding(0, 0, 0, peek)

            val lp = fab.layoutParams as ConstraintLayout.LayoutParams
            lp.bottomMargin = peek
            // Reassigning the layout params requests a new layout so the new margin takes effect.
            fab.layoutParams = lp
        }
    }

    /**
     * Holds the fragment strongly, but a new collector is created for each started period and
     * dropped on stop.
     */
    private class ViewStateCollector(
        val fragment: LiveFragment
    ) : FlowCollector<LeaderboardState> {
        override suspend fun emit(value: LeaderboardState) {
            fragment.logger.debug("State: {}", value)
            fragment.liveBottomCard?.also { v ->
                val list = value.visiblePages
                val callback = ScrollToPositionAction(value, v)
                val cardAdapter = v.adapter
                val commitCallback = CommitCallback(cardAdapter, list, CommitAction(0, callback), 0)
                // The differ applies the list asynchronously and runs the commit callback once the
                // list is committed, so the scroll to this state's page happens after the pages
                // exist.
                cardAdapter.differ.submitList(list, commitCallback)

                // Update navigation buttons
                val i = value.pageIndex
                val isCanPrev = i > 0
                // With 3 pages, index 0 enables only next, 1 enables both, and 2 enables only
                // previous. An empty list disables next because 0..<-1 is empty.
                val isCanNext = i in 0..<list.size - 1
                val actionsEnabled = list.isNotEmpty()

                val pager = v.binding

                pager.previous.isEnabled = isCanPrev
                pager.next.isEnabled = isCanNext

                val isCanPause = pager.play

                isCanPause.isEnabled = actionsEnabled

                val isCanRestart = pager.close

                isCanRestart.isEnabled = actionsEnabled

                // For a non-empty list, the first flag covers every page but the last, and the
                // second is true only on the last page; with 3 pages and index 2, only the second
                // is true.
                val isRestartActive = list.isNotEmpty() && i in 0..list.size.minus(2)
                val isPlayActive = list.isNotEmpty() && (i.plus(1) == list.size)

                isCanPause.isSelected = isRestartActive
                isCanRestart.isSelected = isPlayActive

                // getOrNull returns null for a negative or past-the-end index, and the title is
                // then left as it was.
                val item = list.getOrNull(i)
                if (item != null) {
                    val cp = fragment.liveCardPresenter
                    if (cp != null) {
                        val leaderboard = fragment.leaderboardViewModel
                        val receiver = v::setTitleText
                        val owner = cp.lifecycleOwner
                        val titleLoader = cp.pairEvents
                        // Only these two page types update the title; a page of any other type
                        // leaves it unchanged.
                        when (item) {
                            is LeaderboardPageViewModel -> {
                                titleLoader.observe(
                                    item.resultCount,
                                    owner,
                                    LeaderboardTitleUpdate(item, cp, leaderboard, receiver)
                                )
                            }

                            is LeaderboardViewModel.RangePage -> {
                                titleLoader.observe(
                                    item.pageState,
                                    owner,
                                    PageTitleUpdate(receiver, 0, cp)
                                )
                            }
                        }
                    }
                }

                // Runs after every state, so a pending configuration reaches the selected page as
                // soon as the sheet is expanded.
                fragment.bottomSheetBehavior?.also(fragment::applyPendingConfig)
            }
        }
    }

    class ScrollVisibilityListener(
        private val view: ImageButton,
        private val manager: LinearLayoutManager,
        private val fragment: LiveFragment,
        private val ab: AtomicBoolean
    ) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Any non-idle state, dragging or settling, counts as scrolling for the data observer.
            ab.set(newState != RecyclerView.SCROLL_STATE_IDLE)
        }

        /**
         * With reverseLayout, the first visible position counts up from the bottom, so the button
         * appears once rows above index 5 are at the bottom edge.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Show the "Scroll to top" button once the feed is scrolled past the 5th item
            val isBeyond5 = manager.findFirstVisibleItemPosition() > 5
            view.visibility = if (isBeyond5) View.VISIBLE else View.INVISIBLE
        }
    }

    class AdapterScrollListener(
        private val view: ImageButton,
        private val manager: LinearLayoutManager,
        private val fragment: LiveFragment,
        private val ab: AtomicBoolean
    ) : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            // A row inserted at position 0 while the user is not scrolling and position 0 is
            // visible is scrolled into view. In every other case, only the button visibility is
            // refreshed, with the same threshold of 5.
            if (!ab.get() && positionStart == 0 && manager.findFirstVisibleItemPosition() == 0) {
                manager.scrollToPosition(0)
            } else {
                val isBeyond5 = manager.findFirstVisibleItemPosition() <= 5
                view.visibility = if (isBeyond5) View.INVISIBLE else View.VISIBLE
            }
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            // Removals follow the same rule. An empty range or a removal at position 0 counts as a
            // change at the resting position.
            if (!ab.get() && (itemCount == 0 || positionStart == 0) && manager.findFirstVisibleItemPosition() == 0) {
                manager.scrollToPosition(0)
            } else {
                val isBeyond5 = manager.findFirstVisibleItemPosition() <= 5
                view.visibility = if (isBeyond5) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    /** A tap on an athlete in a live event row: the athlete's ibuId and leg. */
    fun interface AthleteClickAction {
        fun openAthlete(id: String, leg: Int)
    }

    /** A tap on an athlete in the feed or the followed strip: the athlete's ibuId and rank. */
    fun interface FollowedAthleteClickAction {
        /**
         * navigateToAthlete has this same (id, rank) shape.
         */
        fun onAthleteClicked(id: String, rank: Int)
    }
}
