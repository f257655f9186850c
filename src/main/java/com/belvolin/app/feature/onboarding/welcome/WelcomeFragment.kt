/*
 * Runs a multi-step onboarding welcome screen whose current step lives in WelcomeViewModel and is
 * handed to a StateRenderer observer. The continue button forwards to the view model, and any
 * value on its event flow navigates to the onboarding intro; that flow is collected only between
 * onStart and onStop. A back-press callback walks the step backwards while the view model reports
 * going back is possible.
 */
package com.belvolin.app.feature.onboarding.welcome

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.belvolin.app.R
import databinding.FragmentWelcomeBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.util.navigateSafely
import onboarding.BaseWelcomeFragment
import onboarding.StateRenderer
import com.belvolin.app.feature.onboarding.welcome.WelcomeViewModel

class WelcomeFragment : BaseWelcomeFragment(R.layout.fragment_welcome) {

    val viewModel by viewModels<WelcomeViewModel>()

    private var collectJob: Job? = null

    override fun onStart() {
        super.onStart()

        // Every event triggers the same navigation, whatever its value. The job is kept so that
        // onStop can end the collection.
        collectJob = viewModel.eventFlow.onEach {
            navigateSafely(R.id.toOnboardingIntro, findNavController())
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onStop() {
        collectJob?.cancel()
        collectJob = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentWelcomeBinding.bind(view)

        // The callback starts disabled, so back presses go to other handlers until canGoBack first
        // reports true. For example, from ordinal 2 one press moves to ordinal 1 and canGoBack
        // stays true. The next press reaches ordinal 0, canGoBack turns false, and the callback is
        // disabled.
        val backPressedCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                val viewModel = viewModel
                val step = viewModel.step
                // Go back one step unless already on the first one
                if (step.value!!.ordinal != 0) {
                    step.value = step.value!!.previous()
                }
                viewModel.canGoBack.value = step.value!!.ordinal > 0
            }
        }

        viewModel.canGoBack.observe(viewLifecycleOwner) { backPressedCallback.isEnabled = it }

        with(binding) {
            termsAndConditionsText.movementMethod = LinkMovementMethod.getInstance()
            continueButton.setOnClickListener { viewModel.onContinue() }
        }

        viewModel.step.observe(
            viewLifecycleOwner,
            StateRenderer(binding, this)
        )

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }
}
