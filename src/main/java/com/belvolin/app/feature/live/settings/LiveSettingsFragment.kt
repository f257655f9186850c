/*
 * Drives the settings screen for one live event: a spinner, athlete rows, flag rows and a link to
 * the screen for adding athletes, all in one list. The view model loads the event once in onCreate
 * and refreshes on every resume. The adapter's handlers send spinner, flag and follow actions to
 * the view model. Changes collect in the view model's state until onPause writes them to the
 * shared repository and clears the pending sets. A divider decoration groups neighbouring rows by
 * their RowType.
 */
package com.belvolin.app.feature.live.settings

import app.core.AnalyticsScreen
import app.core.AnalyticsTracker
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvolin.app.R
import ui.GroupedDividerDecoration as DividerItemDecoration
import app.ui2.ImageLoader
import app.state.ErrorHandler
import javax.inject.Inject
import app.feature.choices.AbstractLiveSettingsFragment
import app.feature.choices.AthleteListAdapter
import app.feature.choices.LiveSettingsFragmentArgs
import app.feature.choices.LiveSettingsViewModel
import app.feature.choices.RowType
import app.feature.choices.ActionLiveSettingsToAthletes
import app.feature.choices.ViewBindingCallback
import app.core.navigateSafely
import androidx.navigation.fragment.findNavController

class LiveSettingsFragment : AbstractLiveSettingsFragment() {
    // region Injection

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var appAnalytics: AnalyticsTracker

    private val viewModel: LiveSettingsViewModel by viewModels()
    private val navArgs by navArgs<LiveSettingsFragmentArgs>()

    // endregion Injection

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.loadEvent(navArgs.liveIdentifier)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        appAnalytics.trackVisit(AnalyticsScreen.LIVE_SETTINGS, null)
        return inflater.inflate(R.layout.fragment_live_settings, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Persist the pending changes, then reset them
        val state = viewModel.state
        val sharedRepository = viewModel.sharedRepository
        val selection = state.selectedIndex
        // The distance range is written only when the selected index differs from what the
        // repository reports as stored. For example, stored 2 and selection 2 skip the call, while
        // selection 3 writes 3.
        if (sharedRepository.getStoredVersion() != selection) {
            sharedRepository.setDistanceRange(selection)
        }
        // Each athlete ID queued for removal is mapped to false in a new insertion-ordered map, so
        // IDs 7 and 9 become {7=false, 9=false}. Because this is a fresh map, clearing the set
        // below leaves the passed map unchanged.
        sharedRepository.updateFollowedAthletes(LinkedHashMap(state.athleteIDsToRemove.associateWith { false }))
        sharedRepository.updateFollowedCountries(state.countriesToChange)
        state.athleteIDsToRemove.clear()
        state.countriesToChange.clear()
    }

    override fun onResume() {
        super.onResume()
        // Unlike loadEvent, which runs once per instance in onCreate, refresh runs every time the
        // screen returns to the foreground, such as when coming back from the add-athletes screen.
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.errors.observe(
            viewLifecycleOwner,
            errorHandler.createObserver(
                rootView = view,
                navActivity = requireActivity()
            )
        )

        val recycler = view.findViewById<RecyclerView>(R.id.rlLiveSettings)
        recycler.layoutManager = LinearLayoutManager(requireContext())

        val divider = ContextCompat.getDrawable(requireContext(), R.drawable.line_divider)!!
        recycler.addItemDecoration(SettingsDividerDecoration(divider))

        // The adapter only forwards events. Spinner changes and flag toggles go to the view model,
        // and the flag handler ignores its first argument. The more-athletes row opens the
        // add-athletes screen with this screen's own liveIdentifier.
        val adapter = AthleteListAdapter(
            inflater = LayoutInflater.from(requireContext()),
            lifecycleOwner = viewLifecycleOwner,
            imageRepository = imageLoader,
            spinnerChangeHandler = {
                viewModel.onLeadingCountChanged(it)
            },
            athleteFollowClickHandler = ViewBindingCallback(0, viewModel),
            flagClickHandler = { _, flag ->
                viewModel.onFlagToggled(flag)
            },
            moreAthletesClickHandler = {
                findNavController().navigateSafely(ActionLiveSettingsToAthletes(navArgs.liveIdentifier))
            }
        )
        recycler.adapter = adapter
        viewModel.items.observe(viewLifecycleOwner, androidx.lifecycle.Observer { adapter.submitList(it) })
    }

    internal class SettingsDividerDecoration(
        drawable: Drawable
    ) : DividerItemDecoration(drawable, RecyclerView.VERTICAL) {
        /**
         * areSameGroup compares its type ints with these ordinals, so rows group only when the
         * adapter's view types are RowType ordinals.
         */
        private val athleteType = RowType.ATHLETE.ordinal
        private val athleteMoreType = RowType.ATHLETE_MORE.ordinal
        private val spinnerType = RowType.SPINNER.ordinal
        private val textType = RowType.TEXT.ordinal

        /**
         * The first argument is the upper row and the second the row below it. A spinner joins
         * a text row below it. An athlete joins an athlete or athlete-more row below it. Every
         * other pair, including the reverse orders, starts a new group.
         */
        override fun areSameGroup(itemType: Int, lastItemType: Int): Boolean = when {
            itemType == spinnerType && lastItemType == textType -> true
            itemType == athleteType && lastItemType == athleteType -> true
            itemType == athleteType && lastItemType == athleteMoreType -> true
            else -> false
        }
    }
}
