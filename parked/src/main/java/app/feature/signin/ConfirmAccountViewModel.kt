package app.feature.signin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.di.BaseApplication
import app.state.WrappedError
import app.ui2.FieldValidator
import app.ui2.JobHolder
import app.ui2.ThrottleTimestamp
import com.belvolin.app.data.aws.AmplifyIntegration
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class ConfirmAccountViewModel(
    context: BaseApplication,
    val signInRepository: SignInRepository,
    val amplifyIntegration: AmplifyIntegration,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    val codeInput = FieldValidator(context, savedStateHandle.get("code"), ::updateContinueEnabled)

    val continueEnabled = MutableLiveData(false)
    /**
     * CONFLATED keeps only the latest event, so send never suspends and an event sent while
     * nothing collects waits for the next collector.
     */
    val signInEvents = Channel<Unit>(Channel.CONFLATED)
    val signInEventFlow = signInEvents.receiveAsFlow()

    val errorState = MutableLiveData<WrappedError>()
    val requestBlocker: JobHolder = JobHolder()
    private val resendTimeout = ThrottleTimestamp(debounce = 10000)
    private val submitGate: JobHolder = JobHolder()

    /**
     * Continue needs text in the code field, plus either shouldSet or no active request; shouldSet
     * overrides only the request check.
     */
    fun updateContinueEnabled(shouldSet: Boolean) {
        val newValue = (shouldSet || !requestBlocker.isActive()) &&
                codeInput.hasText()
        // The !! relies on continueEnabled starting as false, and comparing first avoids notifying
        // observers with an unchanged value.
        if (newValue != continueEnabled.value!!) {
            continueEnabled.value = newValue
        }
    }

}
