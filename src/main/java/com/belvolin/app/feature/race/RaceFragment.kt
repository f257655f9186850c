/*
 * Shows one race as a RecyclerView list that RaceAdapter renders from RaceViewModel's LiveData.
 * Item decorations tint section backgrounds and draw row dividers by item type. onCreateView
 * builds the list and its observers on each view creation. onViewCreated asks the view model to
 * load the race only when the race id differs from the last one handled. The countdown item's
 * timer runs from onResume to onPause, and the scroll to the saved position happens once per
 * created view.
 */
package com.belvolin.app.feature.race

import app.core.AnalyticsTracker
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvolin.app.R
import app.ui2.DividerItemDecoration as GroupDividerDecoration
import app.ui2.ImageLoader
import app.ui2.SectionHighlightDecoration
import databinding.FragmentRaceBinding
import app.state.ErrorHandler
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.prefs.FollowPreferences
import racing.BaseRaceFragment
import racing.CoroutineErrorHandler
import app.person.RaceFragmentArgs

class RaceFragment : BaseRaceFragment() {

    val navArgs by navArgs<RaceFragmentArgs>()

    @Inject
    lateinit var sharedRepository: FollowPreferences

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var appAnalytics: AnalyticsTracker

    val viewModel by viewModels<RaceViewModel>()
    var initialized = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentRaceBinding.inflate(inflater, container, false)

        // API 30 and later read the width from the current window metrics, and older versions fall
        // back to the deprecated display metrics.
        val screenWidth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requireActivity().windowManager.currentWindowMetrics.bounds.width()
        } else {
            @Suppress("DEPRECATION")
            val displayMetrics = DisplayMetrics().also { requireActivity().windowManager.defaultDisplay.getMetrics(it) }
            displayMetrics.widthPixels
        }

        val context = requireContext()
        // Scales screenWidth by the ratio of the two picture dimensions, multiplying before the
        // integer division. For example, 300 px, 400 px and a 1080 px screen give 300 * 1080 / 400
        // = 810.
        val athletePictureWidth = context.resources.getDimensionPixelSize(R.dimen.athlete_picture_width) * screenWidth /
            context.resources.getDimensionPixelSize(R.dimen.athlete_picture_height)
        val adapter = RaceAdapter(requireContext(), viewLifecycleOwner, imageLoader, sharedRepository, screenWidth, athletePictureWidth)

        with(binding) {
            raceRv.layoutManager = LinearLayoutManager(context)
            raceRv.adapter = adapter

            val backgroundColor = ContextCompat.getColor(requireContext(), R.color.brandScope_dialog_neu)

            // Content rows and topic rows get the same background colour through two decorations
            // that differ only in their match set and the reverse flag.
            raceRv.addItemDecoration(
                SectionHighlightDecoration(
                    adapter = adapter,
                    matchItemTypes = setOf(
                        RaceAdapter.ItemType.RELAY_ADDITIONAL_TOPIC.ordinal,
                        RaceAdapter.ItemType.RESULT_LIST_ATHLETE_RELAY.ordinal,
                        RaceAdapter.ItemType.RESULT_LIST_ATHLETE.ordinal,
                        RaceAdapter.ItemType.RESULT_LIST_COUNTRY.ordinal,
                        RaceAdapter.ItemType.START_LIST_ATHLETE.ordinal,
                        RaceAdapter.ItemType.START_LIST_COUNTRY.ordinal,
                        RaceAdapter.ItemType.VIEW_MORE.ordinal,
                        RaceAdapter.ItemType.WEATHER.ordinal,
                    ),
                    color = backgroundColor,
                    reverse = false
                )
            )

            raceRv.addItemDecoration(
                SectionHighlightDecoration(
                    adapter = adapter,
                    matchItemTypes = setOf(
                        RaceAdapter.ItemType.START_LIST_TOPIC.ordinal,
                        RaceAdapter.ItemType.RESULT_LIST_TOPIC.ordinal
                    ),
                    color = backgroundColor,
                    reverse = true
                )
            )

            raceRv.addItemDecoration(
                SeparatorDecoration(
                    ContextCompat.getDrawable(requireContext(), R.drawable.race_item_divider)!!),
            )

            viewModel.weather.observe(viewLifecycleOwner, errorHandler.createObserver(raceRv, requireActivity()))

            viewModel.items.observe(viewLifecycleOwner, adapter::submitList)
            viewModel.raceData.observe(viewLifecycleOwner, app.athlete.FunctionObserver(app.live.FunctionDispatcher(3, this@RaceFragment)))

            // Any change in how many rows the view-more item shows rebuilds the item list.
            viewModel.viewMoreItem.visibleCountLiveData.observe(viewLifecycleOwner) { viewModel.updateItems() }

            viewModel.toggleState.observe(viewLifecycleOwner) {
                // Layout passes are never held back: a held-back list stayed empty (a live race with
                // no results yet showed nothing, not even its details and the live card).
                raceRv.suppressLayout(false)
            }

            // Scroll to the current race item only once per created view
            viewModel.scrollPosition.observe(viewLifecycleOwner) { (position, offset) ->
                if (!initialized) {
                    // The flag is reset at the end of onCreateView, so a recreated view scrolls on
                    // its first position and ignores later emissions.
                    initialized = true
                    (raceRv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, offset)
                }
            }

            viewModel.organizerId.observe(viewLifecycleOwner) { organizerId ->
                scopeFan.visibility = if (organizerId != null) View.VISIBLE else View.GONE
            }
        }

        // The flag is reset after the observers are registered. LiveData calls them only once the
        // view lifecycle has started, so the scroll observer still sees false.
        initialized = false

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Restart timer
        viewModel.countdownItem.startTimer()
    }

    override fun onPause() {
        // Cancel timer
        val countdownItem = viewModel.countdownItem
        // Cancelling and clearing happen under the countdown item's own lock, so other code
        // synchronising on it sees either the old timer or null.
        synchronized(countdownItem) {
            countdownItem.timer?.cancel()
            countdownItem.timer = null
        }

        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // load the race only when the race id has changed
        with(viewModel) {
            val incomingEventId = navArgs.eventId
            val incomingRaceId = navArgs.raceId
            // getAndSet stores the incoming race id and returns the previous one in one atomic
            // step. For example, after race 12 a recreated view with race 12 skips loading, while
            // race 15 triggers a load.
            val lastProcessedRaceId = lastOrganizerId.getAndSet(incomingRaceId)
            if (lastProcessedRaceId != incomingRaceId) {
                val coroutineExceptionHandler = CoroutineErrorHandler(this)
                // The load is launched in viewModelScope, so it outlives the fragment's view.
                // Failures go to the CoroutineErrorHandler built around the view model.
                viewModelScope.launch(coroutineExceptionHandler) {
                    setEventAndRaceId(incomingEventId, incomingRaceId, navArgs.forceStartList)
                }
            }
        }
    }

    /**
     * Answers whether a divider belongs between a row type and the type below it. A divider always
     * follows start or result athlete rows. Otherwise it appears only for the listed pairs, such
     * as a result country followed by a result country, but not a country followed by a relay
     * athlete.
     */
    class SeparatorDecoration(divider: Drawable) : GroupDividerDecoration(divider, RecyclerView.VERTICAL) {
        private val athleteTypes = listOf(
            RaceAdapter.ItemType.START_LIST_ATHLETE.ordinal,
            RaceAdapter.ItemType.RESULT_LIST_ATHLETE.ordinal
        )
        private val countryPairs = listOf(
            RaceAdapter.ItemType.RESULT_LIST_COUNTRY.ordinal to RaceAdapter.ItemType.RESULT_LIST_COUNTRY.ordinal,
            RaceAdapter.ItemType.RESULT_LIST_ATHLETE_RELAY.ordinal to RaceAdapter.ItemType.RESULT_LIST_COUNTRY.ordinal
        )

        override fun hasDividerBetween(currentType: Int, downType: Int): Boolean {
            // The infix to binds tighter than in, so the pair is built before the membership test.
            return currentType in athleteTypes ||
                (currentType to downType in countryPairs)
        }
    }
}
