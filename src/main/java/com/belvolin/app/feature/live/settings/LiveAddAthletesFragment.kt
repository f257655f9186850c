/*
 * Shows the athletes for one live event and saves the follow choices made on this screen. The view
 * model is set up once in onCreate from the navigation argument. The list and error observers are
 * wired to each new view in onViewCreated. Rows reach the RowAdapter through the view model's
 * athletes stream. onPause hands the collected selections to the shared repository and then
 * empties them, and the divider decoration treats every row as one group.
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
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvolin.app.R
import ui.GroupedDividerDecoration as DividerItemDecoration
import app.ui2.ImageLoader
import app.state.ErrorHandler
import javax.inject.Inject
import app.feature.choices.AbstractAddAthletesFragment
import app.feature.choices.LiveAddAthletesFragmentArgs
import app.feature.choices.LiveAddAthletesViewModel
import app.feature.choices.RowAdapter
import app.feature.choices.SettingsCallback

class LiveAddAthletesFragment : AbstractAddAthletesFragment() {
    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var appAnalytics: AnalyticsTracker

    val viewModel: LiveAddAthletesViewModel by viewModels()
    private val navArgs by navArgs<LiveAddAthletesFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, so init is not repeated when only the view is rebuilt,
        // for example on returning from the back stack.
        viewModel.init(navArgs.liveIdentifier)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        appAnalytics.trackVisit(AnalyticsScreen.LIVE_SETTINGS_ATHLETE, null)
        return inflater.inflate(R.layout.fragment_live_add_athletes, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Persist the pending athlete selections, then reset them
        val athleteSelections = viewModel.athleteSelections
        // Clearing after the handoff means the next pause starts from an empty collection and does
        // not send the same choices twice unless new ones are added.
        viewModel.sharedRepository.updateFollowedAthletes(athleteSelections)
        athleteSelections.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These observers are tied to viewLifecycleOwner rather than the fragment, so they are
        // dropped when the view is destroyed and not stacked again when it is rebuilt.
        viewModel.status.observe(viewLifecycleOwner, errorHandler.createObserver(view, requireActivity()))

        val recycler = view.findViewById<RecyclerView>(R.id.rlLiveSettings)
        recycler.layoutManager = LinearLayoutManager(requireContext())

        // The non-null assertion throws if the divider drawable cannot be resolved.
        val divider = ContextCompat.getDrawable(requireContext(), R.drawable.line_divider)!!
        recycler.addItemDecoration(AthleteDividerDecoration(divider, RecyclerView.VERTICAL))

        val adapter = RowAdapter(
            inflater = LayoutInflater.from(requireContext()),
            lifecycleOwner = viewLifecycleOwner,
            imageRepository = imageLoader,
            toggleFollow = SettingsCallback(0, this)
        )
        recycler.adapter = adapter
        viewModel.athletes.observe(viewLifecycleOwner, Observer { adapter.submitList(it) })
    }

    internal class AthleteDividerDecoration(
        drawable: Drawable,
        orientation: Int
    ) : DividerItemDecoration(drawable, orientation) {
        // All rows form a single group
        override fun areSameGroup(itemType: Int, lastItemType: Int): Boolean = true
    }
}
