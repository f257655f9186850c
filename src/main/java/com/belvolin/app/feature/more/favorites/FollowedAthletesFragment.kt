/*
 * Shows the followed-athletes list. On view creation it builds the adapter with two click
 * callbacks, attaches a linear layout, then adds highlight and spacing decorations keyed by
 * view-type ordinals. The view model's rows go straight to submitList, its error state goes to an
 * observer from the error handler, and each change to the followed-athletes set in preferences is
 * handed to an ActionCallback. Clicks go through the nav controller: the "more to follow" row uses
 * a fixed action id, and an athlete row uses a destination built from its id. The injected fields
 * must be set before onViewCreated runs, or lateinit access throws.
 */
package com.belvolin.app.feature.more.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.navigateSafely
import app.di.ActionToAthlete
import app.favorites.adapter.BaseFavoritesFragment
import app.favorites.adapter.FollowedAthletesViewModel
import app.prefs.FollowPreferences
import app.state.ErrorHandler
import app.ui2.ImageLoader
import app.ui2.SectionHighlightDecoration
import app.ui2.SpacingDecoration
import app.ui3.RecyclerGridBinding
import com.belvolin.app.R
import com.belvolin.app.feature.more.favorites.AthletesAdapter.ItemType
import javax.inject.Inject
import more.ActionCallback

class FollowedAthletesFragment : BaseFavoritesFragment(R.layout.common_recyclerview_fragment) {

    /**
     * Scoped to this fragment, so the view model outlives view recreation, and its LiveData
     * replays the latest list to the new adapter.
     */
    val viewModel by viewModels<FollowedAthletesViewModel>()

    @Inject
    lateinit var sharedRepository: FollowPreferences

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var errorHandler: ErrorHandler

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout's root view is cast to RecyclerView, so that layout must have one as its
        // root; the same view serves as both the list and the root.
        val root = RecyclerGridBinding(view as RecyclerView, view)

        val inflater = LayoutInflater.from(requireContext())
        val adapter = AthletesAdapter(
            inflater = inflater,
            imageRepository = imageLoader,
            sharedRepository = sharedRepository,
            onMoreToFollowClicked = this::onMoreToFollowClicked,
            onAthleteClicked = this::onAthleteClicked
        )
        val layoutManager = LinearLayoutManager(requireContext())

        root.recyclerView.adapter = adapter
        root.recyclerView.layoutManager = layoutManager

        // Add divider.
        val highlightItemTypes = setOf(
            ItemType.ATHLETE,
            ItemType.MORE_TO_FOLLOW,
            ItemType.NO_FOLLOWED_ATHLETES
        ).map { it.ordinal }.toSet()

        val resources = root.recyclerView.resources
        val dividerLineColor = ContextCompat.getColor(requireContext(), R.color.ibu_blue_caroline_6)

        // The decoration gets the adapter to look up view types; matchItemTypes holds the ordinals
        // 1, 3 and 2, the same numbers getItemViewType returns.
        val dividerDecoration = SectionHighlightDecoration(
            adapter = adapter,
            matchItemTypes = highlightItemTypes,
            color = dividerLineColor,
            reverse = false
        )

        root.recyclerView.addItemDecoration(dividerDecoration)

        // Add item spacing.
        val spacingPairs = setOf(ItemType.MORE_TO_FOLLOW to ItemType.NO_FOLLOWED_ATHLETES)
            .map { it.first.ordinal to it.second.ordinal }
            .toSet()
        // spacingPairs holds the single ordinal pair (3, 2), MORE_TO_FOLLOW then
        // NO_FOLLOWED_ATHLETES, and the decoration applies this pixel size for it.
        val verticalSpacingPx = resources.getDimensionPixelSize(R.dimen.ibu_size_l2)
        val spacingDecoration = SpacingDecoration(adapter, spacingPairs, verticalSpacingPx)
        root.recyclerView.addItemDecoration(spacingDecoration)

        // Observe changes.
        sharedRepository.followedAthletesLive.observe(viewLifecycleOwner) { followedAthletes ->
            ActionCallback(1, this@FollowedAthletesFragment).invoke(followedAthletes)
        }

        // Every observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is not added twice when the view is recreated.
        val errorObserver = errorHandler.createObserver(root.recyclerView, requireActivity())
        viewModel.errorState.observe(viewLifecycleOwner, errorObserver)

        viewModel.listItems.observe(viewLifecycleOwner) { items ->
            adapter.submitList(items)
        }
    }

    private fun onMoreToFollowClicked() {
        // Navigation action id of the "more to follow" destination.
        findNavController().navigateSafely(ActionOnlyNavDirections(2131361862))
    }

    /**
     * Receives the id string that the athlete row's holder passes to onAthleteClicked.
     */
    private fun onAthleteClicked(athleteId: String) {
        findNavController().navigateSafely(ActionToAthlete.forLive(athleteId))
    }
}
