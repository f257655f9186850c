/*
 * Shows one athlete's live data as a list. The view model is initialized from the navigation
 * arguments in onCreate, and its team and shooting states are stopped in onDestroy. onViewCreated
 * builds the RecyclerView with a linear layout, an adapter wired with injected helpers and click
 * callbacks, and a divider decoration. It then attaches two observers tied to the view lifecycle:
 * athleteResult feeds the error handler and items replace the adapter's list.
 */
package com.belvolin.app.feature.live.athlete

import app.core.AnalyticsScreen
import app.core.AnalyticsTracker as AppAnalytics
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import elnolor.HiltBaseElnoLorFragment as ElnoLorBaseFragment
import elnolor.ElnoLorFragmentArgs
import com.belvolin.app.R
import app.ui2.ImageLoader as ImageRepository
import common.TypedDividerDecoration
import app.live.DeferredProvider
import app.state.ErrorHandler as ErrorIndication
import javax.inject.Inject
import com.belvolin.app.feature.live.athlete.AthleteListAdapter as ElnoLorAdapter
import app.country.IocCountryResolver as WorldDataProvider

class ElnoLorFragment : ElnoLorBaseFragment(R.layout.fragment_live_athlete) {
    val viewModel by viewModels<ElnoLorViewModel>()

    @Inject
    lateinit var imageLoader: ImageRepository

    @Inject
    lateinit var iocCountryResolver: WorldDataProvider

    @Inject
    lateinit var errorHandler: ErrorIndication

    @Inject
    lateinit var appAnalytics: AppAnalytics
    private val args by navArgs<ElnoLorFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Running this in onCreate rather than onViewCreated initializes the view model once per
        // fragment instance, not again each time the view is recreated.
        viewModel.init(
            identifier = args.liveIdentifier,
            ibuId = args.ibuId,
            leg = args.leg,
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // These are stopped in onDestroy, not onDestroyView, so they keep running while the
        // fragment's view is torn down and rebuilt.
        viewModel.teamState.stop()
        viewModel.shootingState.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val rvAthletes: RecyclerView = view.findViewById(R.id.rv_athletes)
        val layoutManager = LinearLayoutManager(requireContext())
        rvAthletes.layoutManager = layoutManager
        val itemInflater = LayoutInflater.from(requireContext())
        val adapter = ElnoLorAdapter(
            itemInflater,
            imageLoader,
            iocCountryResolver,
            viewLifecycleOwner,
            elnolor.FollowToggleAction(this, view),
            DeferredProvider(0, this),
            elnolor.DeferredAthleteAction(0, this),
            elnolor.AthleteCallbacks(0, this),
            app.live.DispatchingThunk(1, this),
        )
        rvAthletes.adapter = adapter

        // The !! throws if the divider drawable cannot be resolved.
        val divider = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.all_base_horizontal_divider_full_size__colors,
        )!!
        rvAthletes.addItemDecoration(AthleteDividerDecoration(divider, layoutManager.orientation))

        viewModel.athleteResult.observe(viewLifecycleOwner, errorHandler.createObserver(view, requireActivity()))
        viewModel.items.observe(viewLifecycleOwner) { items ->
            adapter.submitList(items)
        }
        // Runs on every view creation, so the screen view is logged again when the view is
        // rebuilt.
        appAnalytics.logScreenView(AnalyticsScreen.LIVE_DURING_SINGLE_ATHLETE, args.ibuId)
    }

    class AthleteDividerDecoration(
        drawable: Drawable,
        orientation: Int,
    ) : TypedDividerDecoration(drawable, orientation) {
        private val intermediateTypeIndex = ElnoLorAdapter.ViewType.INTERMEDIATE.ordinal
        private val shootingRowTypeIndex = ElnoLorAdapter.ViewType.SHOOTING_ROW.ordinal

        /**
         * Compares raw view type ints with enum ordinals, so this depends on the adapter reporting
         * each row's ViewType ordinal as its view type. Only intermediate and shooting rows get a
         * divider.
         */
        override fun hasDivider(itemViewType: Int, viewPosition: Int): Boolean {
            return itemViewType == intermediateTypeIndex
                || itemViewType == shootingRowTypeIndex
        }
    }
}
