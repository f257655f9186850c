/*
 * Shows the favourite-selection onboarding list and moves on from it. The view model's
 * athleteSections feed an AthleteAdapter, and its favoriteCountries set whether a bottom sheet is
 * hidden or collapsed. Both the continue button and continueEventFlow navigate to favourite_done,
 * while selectedFavorites navigates to favourite_selected. The flow is collected only between
 * onStart and onStop.
 */
package com.belvolin.app.feature.onboarding.valvobex

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.prefs.FollowPreferences
import app.util.ErrorReporter
import app.util.navigate
import app.ui2.ImageLoader
import app.ui2.SectionHighlightDecoration
import app.ui2.SpacingDecoration
import app.ui3.FavoriteValvoBexBinding
import valvobex.ValvoBexFragment
import valvobex.FavoriteValvoBexViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.belvolin.app.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

// Share of the screen width used for one item.
private const val columnsFlexibility = 0.43

@AndroidEntryPoint
class FavoriteValvoBexFragment :
    ValvoBexFragment(R.layout.fragment_athlete_selection) {

    val viewModel: FavoriteValvoBexViewModel by viewModels()
    private var collectJob: Job? = null
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var sharedRepository: FollowPreferences

    /**
     * Each onStart launches a fresh collector in the view lifecycle scope, and every event it
     * receives triggers the same navigation as the continue button.
     */
    override fun onStart() {
        super.onStart()
        collectJob = viewModel.continueEventFlow.onEach {
            onContinueButtonClicked()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onStop() {
        // The job is cancelled and cleared so that a later onStart does not leave two collectors
        // running.
        collectJob?.cancel()
        collectJob = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FavoriteValvoBexBinding.bind(view)

        // For example, a 1080 px wide screen gives 1080 × 0.43 = 464.4, which truncates to 464 px
        // per item.
        val itemWidth =
            (requireContext().resources.displayMetrics.widthPixels * columnsFlexibility).toInt()

        val teamAdapter = AthleteAdapter(
            itemWidth,
            requireContext(),
            viewLifecycleOwner,
            imageLoader,
            sharedRepository
        )
        binding.favoriteValvoBexList.adapter = teamAdapter

        // A single pair of TEAM ordinals is handed to SpacingDecoration, together with the
        // spacing_2x size in pixels.
        val spacingViewTypes = setOf(
            AthleteAdapter.ViewType.TEAM.ordinal to AthleteAdapter.ViewType.TEAM.ordinal
        )

        binding.favoriteValvoBexList.addItemDecoration(
            SpacingDecoration(
                teamAdapter,
                spacingViewTypes,
                resources.getDimensionPixelSize(R.dimen.spacing_2x)
            )
        )

        // The highlight colour is resolved against the current theme before it is given to the
        // decoration.
        binding.favoriteValvoBexList.addItemDecoration(
            SectionHighlightDecoration(
                teamAdapter,
                setOf(AthleteAdapter.ViewType.TEAM.ordinal),
                ResourcesCompat.getColor(resources, R.color.blue_50, requireContext().theme),
                false
            )
        )

        binding.continueButton.setOnClickListener {
            onContinueButtonClicked()
        }

        binding.selectedFavorites.setOnClickListener {
            navigateToSelectedFavorite()
        }

        // Each emitted list replaces the adapter's contents. ListAdapter diffs the old and new
        // lists through DiffItemCallback.
        viewModel.athleteSections.observe(
            viewLifecycleOwner,
            teamAdapter::submitList
        )

        val bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)

        // An empty collection hides the sheet. One or more favourite countries collapse it
        // instead, leaving it showing.
        viewModel.favoriteCountries.observe(viewLifecycleOwner) {
            val gone = it.isEmpty()
            bottomSheetBehavior.state = if (gone) {
                BottomSheetBehavior.STATE_HIDDEN
            } else {
                BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        // The sheet starts hidden, and only the observer above changes its state afterwards.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Navigates with the favourite_selected id through ErrorReporter.navigate, using this
     * fragment's NavController.
     */
    private fun navigateToSelectedFavorite() {
        ErrorReporter.navigate(
            R.id.favourite_selected,
            NavHostFragment.findNavController(
                this
            )
        )
    }

    private fun onContinueButtonClicked() {
        ErrorReporter.navigate(
            R.id.favourite_done,
            NavHostFragment.findNavController(
                this
            )
        )
    }
}
