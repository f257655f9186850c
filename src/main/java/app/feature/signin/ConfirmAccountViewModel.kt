/*
 * Holds the state of the confirm-account screen: the code field, whether Continue is enabled,
 * error reports, and a conflated channel that tells the fragment a sign-in has finished. Resending
 * a code is throttled here.
 */
package app.feature.signin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.BaseApplication
import app.state.WrappedError
import app.ui2.FieldValidator
import app.ui2.JobHolder
import app.ui2.ThrottleTimestamp
import com.belvolin.app.data.aws.AmplifyIntegration
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ConfirmAccountViewModel(
    context: BaseApplication,
    val signInRepository: SignInRepository,
    val amplifyIntegration: AmplifyIntegration,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    val codeInput = FieldValidator(context, savedStateHandle.getLiveData("code")) { updateContinueEnabled(false) }

    val continueEnabled = MutableLiveData(false)
    /**
     * With CONFLATED, send never suspends and only the latest unreceived signal is kept.
     * receiveAsFlow hands each signal to a single collector.
     */
    val signInEvents = Channel<Unit>(Channel.CONFLATED)
    val signInEventFlow = signInEvents.receiveAsFlow()

    val errorState = MutableLiveData<WrappedError>()
    val jobRunner: JobHolder = JobHolder()
    private val resendTimeout = ThrottleTimestamp(10000)
    private val submitGate: JobHolder = JobHolder()

    /**
     * Continue is enabled when the code has text and either jobRunner has no active job or the
     * caller forces it. For example, a running job with text gives false, but gives true when
     * shouldSet is true. The !! relies on the initial value false, and the value is set only when
     * it changes.
     */
    fun updateContinueEnabled(shouldSet: Boolean) {
        val newValue = (shouldSet || !jobRunner.isActive()) &&
                codeInput.hasText
        if (newValue != continueEnabled.value!!) {
            continueEnabled.value = newValue
        }
    }

    /** Registers with the code; the arguments in the order the Continue click passes them. */
    suspend fun tryRegister(email: String, code: String, password: String) = tryRegisterContinue(email, password, code)

    /** Sends a new code to [email], at most once every 10 seconds; failures go to errorState. */
    fun resendCode(email: String) {
        if (resendTimeout.tryRefresh()) viewModelScope.launch { ResendCode(this@ConfirmAccountViewModel, email)() }
    }
}
