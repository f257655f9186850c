/*
 * Shows the newsletter onboarding page: the view model's newsletterState feeds an observer built
 * by errorHandler, and both buttons get click listeners that receive this fragment. Between
 * onStart and onStop it collects newsletterFlow and navigates along action_newsletter_next on each
 * emission.
 */
package com.belvolin.app.feature.onboarding.newsletter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import bindings.OnboardingBinding
import com.belvolin.app.R
import androidx.navigation.fragment.findNavController
import app.state.ErrorHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.live.MixedClickListener
import app.live.NewsletterClickListener
import newsletterbase.NewsletterBaseFragment
import app.util.ErrorReporter
import app.util.navigate

class NewsLetterFragment : NewsletterBaseFragment(R.layout.onboarding) {
    lateinit var errorHandler: ErrorHandler

    val viewModel: NewsLetterViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = super.onViewCreated(view, savedInstanceState).also {
        val binding = OnboardingBinding.bind(view)
        // errorHandler must be assigned before the view is created; reading it while unset throws
        // UninitializedPropertyAccessException.
        val observer = errorHandler.createObserver(view, requireActivity())
        // Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed and a
        // recreated view registers a new one.
        viewModel.newsletterState.observe(this.viewLifecycleOwner, observer)
        binding.primaryButton.setOnClickListener(NewsletterClickListener(2, this))
        binding.secondaryButton.setOnClickListener(MixedClickListener(5, this))
    }

    private var collectJob: Job? = null
    override fun onStart() = super.onStart().also {
        // Kept in a field so onStop can cancel it; the view lifecycle scope also ends collection
        // if the view is destroyed first.
        collectJob = viewModel.newsletterFlow.onEach {
            ErrorReporter.navigate(R.id.action_newsletter_next, findNavController())
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * With no running job the cancel is skipped, and super.onStop still runs.
     */
    override fun onStop() = collectJob?.cancel().also { collectJob = null }.let { super.onStop() }
}
