/*
 * Shows the onboarding country picker, a list whose row taps go to the view model, with continue
 * and skip buttons inside a bottom sheet. The view model's LiveData supplies the list contents,
 * whether the sheet is shown, and errors. One-shot navigation actions come through the view
 * model's action flow, which is collected only between onStart and onStop.
 */
package com.belvolin.app.feature.onboarding.favoritecountryselection

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.belvolin.app.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FavoriteCountryBinding
import app.state.ErrorHandler
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import onboardingui.BaseFragment
import onboardingui.CountryAdapter
import app.util.navigateTo

@AndroidEntryPoint
class FavoriteCountrySelectionFragment :
    BaseFragment(R.layout.favorite_country_onboarding_selection_screen) {
    /**
     * Scoped to this fragment, so selections survive configuration changes.
     */
    val viewModel by viewModels<FavoriteCountrySelectionViewModel>()

    @Inject
    lateinit var errorHandler: ErrorHandler

    /**
     * Kept so onStop can cancel collection; an action sent while stopped waits in the view model's
     * channel.
     */
    private var job: Job? = null

    override fun onStart() {
        super.onStart()
        // Restarted on every onStart, so navigation runs only while the fragment is started, and
        // any pending action is received as soon as collection resumes.
        job = viewModel.actionFlow.onEach {
            when (it) {
                FavoriteCountrySelectionViewModel.SelectionAction.CONTINUE -> {
                    navigateTo(R.id.action_continue, findNavController())
                }

                FavoriteCountrySelectionViewModel.SelectionAction.SKIP -> {
                    navigateTo(R.id.action_skip, findNavController())
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onStop() {
        // Cancelled before super.onStop so no navigation can run once the fragment is stopped.
        job?.cancel()
        job = null
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FavoriteCountryBinding.bind(view)
        val rvCountries: RecyclerView = binding.rvCountries
        val btnContinue: AppCompatButton = binding.btnContinue
        val btnSkip: AppCompatButton = binding.btnSkip
        val btnWrapper: FrameLayout = binding.btnWrapper
        val loadView: CoordinatorLayout = binding.root
        // Each row tap is passed to the view model, which toggles that country's selection.
        val countryAdapter = CountryAdapter(requireContext(), viewLifecycleOwner) { entry ->
            viewModel.onChangeSelectCountry(entry)
        }
        rvCountries.adapter = countryAdapter

        btnSkip.setOnClickListener {
            viewModel.onSkipButtonClicked()
        }

        btnContinue.setOnClickListener {
            viewModel.onContinueButtonClicked()
        }

        viewModel.countries.observe(viewLifecycleOwner) { countries ->
            countryAdapter.submitList(countries)
        }
        // BottomSheetBehavior.from throws unless the wrapper's layout params carry a bottom sheet
        // behavior inside the CoordinatorLayout root.
        val behavior = BottomSheetBehavior.from(btnWrapper)
        // Enabled shows the sheet collapsed; disabled makes it hideable first, because a sheet
        // that is not hideable cannot be set to STATE_HIDDEN.
        viewModel.buttonEnabled.observe(viewLifecycleOwner) {
            behavior.isHideable = !it
            behavior.state =
                if (it) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_HIDDEN
        }
        // LiveData only delivers the current buttonEnabled value once the view lifecycle is
        // started, so the sheet stays hidden until then and the observer overrides this state.
        behavior.state = BottomSheetBehavior.STATE_HIDDEN

        // The injected handler's observer shows view model errors against the root layout.
        viewModel.errorState.observe(
            viewLifecycleOwner,
            errorHandler.createObserver(loadView, requireActivity())
        )
    }
}
