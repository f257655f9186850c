package com.belvolin.app.feature.live.athlete

import app.core.AnalyticsScreen
import analytics.AppAnalytics
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import athleteui.ElnoLorBaseFragment
import elnolor.ElnoLorFragmentArgs
import com.belvolin.app.R
import common.ImageRepository
import common.TypedDividerDecoration
import errorindication.ErrorIndication
import javax.inject.Inject
import worlddata.WorldDataProvider

class ElnoLorFragment : ElnoLorBaseFragment(R.layout.fragment_live_athlete) {
    private val viewModel by viewModels<ElnoLorViewModel>()

    @Inject
    lateinit var imageRepository: ImageRepository

    @Inject
    lateinit var worldDataProvider: WorldDataProvider

    @Inject
    lateinit var errorIndication: ErrorIndication

    @Inject
    lateinit var appAnalytics: AppAnalytics
    private val args by navArgs<ElnoLorFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialised in onCreate, so this runs once per fragment instance rather than on every
        // view recreation.
        viewModel.init(
            identifier = args.liveIdentifier,
            ibuId = args.pid,
            nocCode = args.nocCode,
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelled in onDestroy, not onDestroyView, so both jobs keep running while the view is
        // torn down and the fragment is still alive.
        viewModel.loadJob.cancel()
        viewModel.refreshJob.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val rvAthletes: RecyclerView = view.findViewById(R.id.rv_athletes)
        val layoutManager = LinearLayoutManager(requireContext())
        rvAthletes.layoutManager = layoutManager
        val itemInflater = LayoutInflater.from(requireContext())
        val adapter = ElnoLorAdapter(
            layoutInflater = itemInflater,
            imageRepository = imageRepository,
            worldDataProvider = worldDataProvider,
            lifecycleOwner = viewLifecycleOwner,
            onSplitClicked = { viewModel.onSplitClicked(view.context, it) },
            onFinalClicked = { viewModel.onFinalClicked(it) },
            onShowAllSplitsClicked = { viewModel.onShowAllSplitsClicked(it) },
            onStartingNumberChanged = { id, number -> viewModel.onStartingNumberChanged(id, number) },
            onRetryClicked = { viewModel.onRetryClicked() },
        )
        rvAthletes.adapter = adapter

        // The !! throws if this drawable resource cannot be loaded.
        val divider = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.all_base_horizontal_divider_full_size__colors,
        )!!
        rvAthletes.addItemDecoration(AthleteDividerDecoration(divider, layoutManager.orientation))

        // Observers are tied to viewLifecycleOwner, so they are removed whenever the view is
        // destroyed.
        viewModel.errorEventLiveData.observe(viewLifecycleOwner, errorIndication.observer(view, requireActivity()))
        viewModel.animationEventLiveData.observe(viewLifecycleOwner) { event ->
            event.peek()?.let {
                adapter.startAnimation(it.id, it.type)
                event.consume()
            }
        }
        appAnalytics.track(AnalyticsScreen.LIVE_DURING_SINGLE_ATHLETE, args.pid)
    }

    class AthleteDividerDecoration(
        drawable: Drawable,
        orientation: Int,
    ) : TypedDividerDecoration(drawable, orientation) {
        /**
         * These are compared with raw view types, so dividers appear only if the adapter uses
         * AthleteItemType ordinals as its view types.
         */
        private val intermediateTypeIndex = ElnoLorAdapter.AthleteItemType.INTERMEDIATE.ordinal
        private val shootingRowTypeIndex = ElnoLorAdapter.AthleteItemType.SHOOTING_ROW.ordinal

        override fun hasDivider(itemViewType: Int, viewPosition: Int): Boolean {
            // Only intermediate and shooting-row items get a divider, and viewPosition plays no
            // part in that choice.
            return itemViewType == intermediateTypeIndex
                || itemViewType == shootingRowTypeIndex
        }
    }
}
