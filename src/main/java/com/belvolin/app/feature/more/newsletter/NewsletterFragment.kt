/*
 * Shows a newsletter signup form whose email field and two checkboxes are bound to
 * NewsletterViewModel. The email is prefilled from the auth state, and submit clicks go to the
 * view model. While started, the fragment collects errorFlow and, on true, hands a fixed id and
 * the NavController to ErrorReporter.navigate. subscriptionState toggles the submit button, and
 * errorState is shown through an ErrorHandler observer.
 */
package com.belvolin.app.feature.more.newsletter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.model.ShootingModel
import app.state.ErrorHandler
import app.ui2.bindCheckBox
import app.ui2.bind as bindTextField
import app.util.navigate
import app.ui3.CheckBoxFormBinding
import app.util.ErrorReporter
import com.belvolin.app.R
import com.belvolin.app.data.aws.AmplifyIntegration
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class NewsletterFragment : ShootingModel(R.layout.fragment_newsletter_submit) {

  @Inject
  lateinit var errorSnack: ErrorHandler

  @Inject
  lateinit var amplifyIntegration: AmplifyIntegration

  private val viewModel: NewsletterViewModel by viewModels()

  private var collectJob: Job? = null

  override fun onStart() {
    super.onStart()
    // Collection runs only between onStart and onStop, so a true emission is acted on only while
    // the fragment is visible.
    collectJob = viewModel.errorFlow
        .onEach {
          if (it) {
            ErrorReporter.navigate(2131361889, findNavController())
          }
        }
        .launchIn(viewLifecycleOwner.lifecycleScope)
  }

  override fun onStop() {
    // Clearing the job lets the next onStart start one fresh collector instead of stacking a
    // second.
    collectJob?.cancel()
    collectJob = null
    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = CheckBoxFormBinding.bind(view)
    bindTextField(viewModel.emailField, binding.etEmail, binding.tilEmail)
    bindCheckBox(viewModel.thisWeekFlag, binding.cbBiathlonThisWeek)
    bindCheckBox(viewModel.insiderFlag, binding.cbBiathlonInsider)
    // Any state other than AuthenticatedState casts to null, so setText(null) empties the field.
    amplifyIntegration.authStateLiveData.observe(viewLifecycleOwner) { email ->
      binding.etEmail.setText((email as? com.belvolin.app.data.aws.AuthState.AuthenticatedState)?.token)
    }
    binding.submitButton.setOnClickListener { viewModel.submit() }
    // While loading is true the button stays disabled, blocking repeat submits.
    viewModel.subscriptionState.observe(viewLifecycleOwner) { loading ->
      binding.submitButton.isEnabled = !loading
    }
    val snackbarObserver = errorSnack.createObserver(binding.root, requireActivity())
    viewModel.errorState.observe(viewLifecycleOwner, snackbarObserver)
  }
}
