/*
 * Login screen that binds the email and password fields to LoginViewModel and hands sign-in clicks
 * to it. While the fragment is started, it collects the view model's event flow. Success goes
 * home, and VerifyEmail passes the email and password on as ConfirmActionArgs. View model alerts
 * go through the injected ErrorHandler, and the sign-in button is enabled or disabled to follow
 * submitEnabled.
 */
package com.belvolin.app.feature.signin
import com.belvolin.app.R

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.core.navigateSafely
import app.feature.signin.ConfirmActionArgs
import app.feature.signin.LoginHiltBase
import app.navigation.navigateTo
import app.state.ErrorHandler
import app.ui2.bind
import app.ui3.LoginBinding
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LoginFragment : LoginHiltBase(R.layout.fragment_login) {
    @Inject
    lateinit var errorHandler: ErrorHandler
    /**
     * Holds the running event collection so onStop can cancel it. It is null whenever the fragment
     * is stopped.
     */
    private var collectJob: Job? = null

    private val viewModel: LoginViewModel by viewModels()

    override fun onStart() {
        super.onStart()
        // Collection starts in onStart and is cancelled in onStop, so results are only acted on
        // and navigated from while the fragment is started.
        collectJob =
            viewModel.eventFlow.onEach { result ->
                when (result) {
                    LoginViewModel.LoginResult.Success -> navigateTo(R.id.action_global_home, findNavController())
                    is LoginViewModel.LoginResult.VerifyEmail -> findNavController().navigateSafely(ConfirmActionArgs(result.email, result.password))
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onStop() {
        collectJob?.cancel()
        collectJob = null
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.alert.observe(viewLifecycleOwner, errorHandler.createObserver(view, requireActivity()))
        val binding = LoginBinding.bind(view)

        bind(viewModel.emailField, binding.email, binding.lEmail)
        bind(viewModel.passwordField, binding.password, binding.lPassword)

        // Sign In Initiate
        binding.signIn.setOnClickListener { viewModel.logIn() }

        viewModel.submitEnabled.observe(viewLifecycleOwner) {
            binding.signIn.isEnabled = it
        }
    }
}
