/*
 * Base class for the screen where the user enters an account confirmation code; subclasses supply
 * the title, the action text and what happens on confirmation. onViewCreated connects the code
 * field, the error display, the resend link and the Continue button to ConfirmAccountViewModel.
 * Between onStart and onStop the fragment collects the view model's sign-in events and calls
 * onConfirmed for each one. The events come from a conflated channel, so an event that arrives
 * while the fragment is stopped waits there and is delivered at the next start.
 */
package app.feature.signin
import com.belvolin.app.R

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.core.AnalyticsTracker
import app.live.ClickHandler3
import app.state.ErrorHandler
import app.ui.ActionLambda
import app.ui2.bind
import app.ui3.ScrollDividerBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class ConfirmFragment : Fragment(R.layout.fragment_confirm_account) {
    val viewModel: ConfirmAccountViewModel by viewModels()
    lateinit var appAnalytics: AnalyticsTracker
    /**
     * Both must be assigned before onViewCreated; errorHandler is read there to build the error
     * observer.
     */
    lateinit var errorHandler: ErrorHandler
    /**
     * This is non-null only between onStart and onStop. Cancelling it in onStop keeps onConfirmed
     * from running while the screen is not visible.
     */
    private var collectJob: Job? = null

    abstract val title: String
    abstract val actionText: String

    /** The account being confirmed, from the destination's arguments. */
    val email: String get() = requireArguments().getString("email").orEmpty()
    /**
     * Reads the same key that ConfirmActionArgs writes. A missing argument gives an empty string.
     */
    val password: String get() = requireArguments().getString("password").orEmpty()
    abstract fun onConfirmed()

    override fun onStart() {
        super.onStart()
        val flow = viewModel.signInEventFlow
        collectJob = flow.onEach {
            onConfirmed()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onStop() {
        collectJob?.cancel()
        collectJob = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is tied to the view lifecycle, so it is removed with the view and added
        // again when the view is recreated.
        viewModel.errorState.observe(
            viewLifecycleOwner,
            errorHandler.createObserver(view, requireActivity())
        )

        val binding = ScrollDividerBinding.bind(view)
        val codeInput = viewModel.codeInput

        bind(codeInput, binding.code, binding.lCode)


        val confirmBodyView: TextView = binding.confirmBody
        val rootFindMessage = confirmBodyView
        val message = getString(R.string.signup_confirm_message)
        val formattedMessage = HtmlCompat.fromHtml(message, 0)
        rootFindMessage.text = formattedMessage
        // Every tap calls resendCode, but the view model sends a code only when its throttle
        // allows it.
        rootFindMessage.setOnClickListener { viewModel.resendCode(email) }


        val continueButton = binding.button
        val continueEnabledAction = ActionLambda(5, binding)
        viewModel.continueEnabled.observe(viewLifecycleOwner, Observer(continueEnabledAction))
        continueButton.setOnClickListener(ClickHandler3(4, this))

    }

}
