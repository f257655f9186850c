/*
 * Base sign-in screen: subclasses supply account readiness, the move to home and the loading
 * display, and this class wires the button grid to them. Social buttons start a SocialMediaLogin
 * in the view model's scope; e-mail and no-account buttons navigate; guest goes home; guest
 * sign-out runs ResetButtons. From onStart to onStop it collects the repository's loginStatusFlow
 * and calls onSignInSuccess for each emission. Changes to the repository's loginState are passed
 * to a ButtonVisibilityUpdater built from two groups of buttons.
 */
package app.feature.signin
import com.belvolin.app.R

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import app.state.ErrorHandler
import app.state.WrappedError
import app.ui3.ButtonGridBinding
import com.belvolin.app.data.aws.SocialProvider
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

abstract class SignInFragment : Fragment(R.layout.sign_in) {
    /**
     * Scoped to this fragment, so logins launched in its viewModelScope are not cancelled when
     * only the view is torn down.
     */
    val viewModel: SignInViewModel by viewModels()

    @Inject
    lateinit var signInRepository: SignInRepository

    @Inject
    lateinit var errorHandler: ErrorHandler

    /**
     * The running loginStatusFlow collection; set in onStart, cancelled and cleared in onStop, so
     * it is null while stopped.
     */
    private var collectJob: Job? = null


    abstract fun isAccountReady(): Boolean


    abstract fun navigateToHome()
    abstract fun showLoading()
    abstract fun hideLoading()

    /** Signs out and re-enables the Apple and Facebook buttons (the guest sign-out click). */
    suspend fun onButtonsClicked(binding: ButtonGridBinding) = ResetButtons(this, binding)()

    /**
     * Runs once per loginStatusFlow emission; overrides may add work but must still leave the
     * screen themselves if they skip this call.
     */
    open fun onSignInSuccess() {
        navigateToHome()
    }

    override fun onStart() {
        super.onStart()

        // Social successes sent while stopped wait in the conflated channel and arrive at the next
        // onStart. Successes emitted to loginStatusUpdates with no collector are dropped.
        collectJob = signInRepository.loginStatusFlow.onEach { onSignInSuccess() }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onStop() {
        // Clearing the field lets a later onStart start a fresh collection and makes a repeated
        // onStop do nothing.
        collectJob?.cancel()
        collectJob = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Errors raised by SocialMediaLogin and ResetButtons reach the handler's observer only
        // while the view lifecycle is active.
        viewModel.errorEvent.observe(viewLifecycleOwner, errorHandler.createObserver(view, requireActivity()))

        val binding = ButtonGridBinding.bind(view)

        binding.googleButton.setOnClickListener {
            // A new login object is built per click; the activity is handed over for the
            // provider's sign-in flow.
            val login = SocialMediaLogin(viewModel, SocialProvider.GOOGLE, requireActivity())
            viewModel.viewModelScope.launch { login() }
        }
        binding.appleButton.setOnClickListener {
            val login = SocialMediaLogin(viewModel, SocialProvider.APPLE, requireActivity())
            viewModel.viewModelScope.launch { login() }
        }
        binding.facebookButton.setOnClickListener {
            val login = SocialMediaLogin(
                viewModel,
                SocialProvider.FACEBOOK,
                requireActivity()
            )
            viewModel.viewModelScope.launch { login() }
        }
        binding.emailButton.setOnClickListener {
            view.findNavController().navigate(R.id.sign_in_email, Bundle())
        }

        binding.noAccountButton.setOnClickListener {
            view.findNavController().navigate(R.id.sign_up_email, Bundle())
        }
        binding.guestButton.setOnClickListener {
            // Guest entry goes home without any sign-in call.
            navigateToHome()
        }

        binding.guestLogoutButton.setOnClickListener {
            // Tied to the view lifecycle, so the sign-out is cancelled if the view is destroyed
            // first.
            viewLifecycleOwner.lifecycleScope.launch {
                ResetButtons(this@SignInFragment, binding)()
            }
        }
        binding.previousSignIn.setOnClickListener {
            lifecycleScope.launch {
                // Loading is shown before navigating so the subclass can cover the transition.
                this@SignInFragment.showLoading()
                this@SignInFragment.navigateToHome()
            }
        }
        // The first array holds the sign-in choices; the second holds the guest sign-out and
        // Facebook buttons. The updater gets both with the binding and fragment on each loginState
        // change.
        signInRepository.loginState.observe(viewLifecycleOwner, ButtonVisibilityUpdater(arrayOf(
            binding.previousSignIn,
            binding.guestButton,
            binding.noAccountButton,
            binding.emailButton,
            binding.googleButton,
            binding.appleButton,
        ), arrayOf(binding.guestLogoutButton, binding.facebookButton), binding, this,),)
    }

    private class ResetButtons(
        private val signInFragment: SignInFragment,
        private val binding: ButtonGridBinding,
    ) {
        suspend operator fun invoke() {
            try {
                signInFragment
                    .signInRepository
                    .amplifyIntegration
                    .authStateStore
                    .signOut()
            } catch (e: Throwable) {
                // Set directly rather than posted: from the guest sign-out click this runs on the
                // main-thread lifecycle scope.
                signInFragment.viewModel.errorEvent.value = WrappedError(e)
            }
            // Runs whether signOut returned or threw, so both buttons end up enabled either way.
            listOf(binding.appleButton, binding.facebookButton).forEach {
                it.isEnabled = true
            }
        }
    }
}
