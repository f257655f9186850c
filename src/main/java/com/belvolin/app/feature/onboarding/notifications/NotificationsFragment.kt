/*
 * Shows the notifications onboarding page, one notificationItems entry at a time; currentItem
 * drives a HintUpdater, finished drives a FinishedListener, and back presses step currentItem
 * backwards while showSkipHint is true. Between onStart and onStop it collects continueFlow and
 * navigates along action_notifications_next on each emission.
 */
package com.belvolin.app.feature.onboarding.notifications

import elnolor.ActionClickListener
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import bindings.OnboardingBinding
import clicks.NavigationClickListener
import com.belvolin.app.R
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import listeners.FinishedListener
import onboardingbase.HintUpdater
import app.util.navigate
import onboardingbase.OnboardingFragment
import app.util.ErrorReporter
import results.ActivityResultHandler

class NotificationsFragment : OnboardingFragment(R.layout.onboarding_notifications) {
    val viewModel: NotificationsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = super.onViewCreated(view, savedInstanceState).also {
        val binding = OnboardingBinding.bind(view)

        // Steps back through the onboarding pages; only enabled while a previous step exists.
        val callback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                val model = viewModel
                // Example: from position 2, index is 1, that item is shown and showSkipHint stays
                // true; from position 1, index is 0 and showSkipHint turns false, which disables
                // this callback.
                val index = model.notificationItems.indexOf(model.currentItem.value) - 1
                model.currentItem.value = model.notificationItems[index]
                model.showSkipHint.value = index > 0
            }
        }.apply {
            // Created disabled, so back presses reach other handlers until showSkipHint becomes
            // true.
            viewModel.showSkipHint.observe(viewLifecycleOwner) { canGoBack -> isEnabled = canGoBack }
        }

        viewModel.currentItem.observe(viewLifecycleOwner, HintUpdater(0, binding))
        binding.primaryButton.setOnClickListener(NavigationClickListener(3, this))
        binding.secondaryButton.setOnClickListener(ActionClickListener(2, this))
        viewModel.finished.observe(viewLifecycleOwner, FinishedListener(1, this))
        // Bound to viewLifecycleOwner, so the callback is removed with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    private var collectJob: Job? = null
    override fun onStart() = super.onStart().also {
        collectJob = viewModel.continueFlow.onEach {
            ErrorReporter.navigate(R.id.action_notifications_next, findNavController())
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onStop() = collectJob?.cancel().also { collectJob = null }.let { super.onStop() }

    /**
     * A property initializer runs during construction, which meets registerForActivityResult's
     * need to be called before the fragment is created.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), ActivityResultHandler(this))
}
