/*
 * Shows the selectable teams in a vertical RecyclerView whose content comes from the view model's
 * teams LiveData through TeamsAdapter.submitList. The view model's events LiveData goes to an
 * observer built by the injected ErrorHandler. Two item decorations are keyed by view-type
 * ordinals, so they depend on the order of TeamsAdapter.ViewType. Each time the fragment stops,
 * the selections gathered in the view model's teamSelections are passed to the shared repository
 * and then cleared.
 */
package com.belvolin.app.feature.more.favorites.team

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvolin.app.R
import app.ui3.RecyclerPanelBinding
import app.state.ErrorHandler
import favoriteteams.BaseInjectedFragment
import favoriteteams.FavoriteTeamsViewModel
import javax.inject.Inject
import app.ui2.SectionHighlightDecoration
import app.ui2.SpacingDecoration
import app.ui.ResultsLambda

class FavoriteTeamsFragment : BaseInjectedFragment(R.layout.fr_app_ui_recycler_panel) {

    val viewModel: FavoriteTeamsViewModel by viewModels()

    @Inject
    lateinit var errorHandler: ErrorHandler

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout's root view is cast to RecyclerView before binding, so that layout must have
        // a RecyclerView as its root.
        val binding = RecyclerPanelBinding.bind((view as RecyclerView?)!!)

        val adapter =
            TeamsAdapter(
                inflater  = LayoutInflater.from(requireContext()),
                viewLifecycleOwner = viewLifecycleOwner,
                onTeamClicked = ResultsLambda(2, this),
            )
        binding.content.adapter = adapter
        binding.content.layoutManager = LinearLayoutManager(requireContext())

        // These are ordinals rather than enum values because TeamsAdapter.getItemViewType reports
        // view types as ordinals.
        val dividers: Set<Int> =
            setOf(
                TeamsAdapter.ViewType.SUB_TITLE.ordinal,
                TeamsAdapter.ViewType.TEAM_FLAG_SET.ordinal
            )
        binding.content.addItemDecoration(
            SectionHighlightDecoration(
                adapter,
                dividers,
                ContextCompat.getColor(requireContext(), R.color.more_favorites_teams_bg_differentiator),
                false
            )
        )

        // There is one pair of view-type ordinals, SUB_TITLE with TEAM_FLAG_SET, and its spacing
        // comes from the divider-height dimension.
        val spacing: Set<Pair<Int, Int>> =
            setOf(
                TeamsAdapter.ViewType.SUB_TITLE.ordinal to
                        TeamsAdapter.ViewType.TEAM_FLAG_SET.ordinal
            )
        binding.content.addItemDecoration(
            SpacingDecoration(
                adapter,
                spacing,
                binding.content.resources.getDimensionPixelSize(R.dimen.more_favorites_teams_divider_height)
            )
        )

        val errorObserver = errorHandler.createObserver(binding.root, requireActivity())
        // Both observers are bound to viewLifecycleOwner, so they detach when the view is
        // destroyed and are not added twice when the view is recreated.
        viewModel.events.observe(viewLifecycleOwner, errorObserver)
        viewModel.teams.observe(viewLifecycleOwner, adapter::submitList)

    }

    override fun onStop() {
        super.onStop()
        // Persist the pending favorite changes and start over with an empty set.
        val changes = viewModel.teamSelections
        viewModel.sharedRepository.updateFollowedCountries(changes)
        changes.clear()
    }

}
