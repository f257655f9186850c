/*
 * Runs a registration form in which the email, both password fields, both name fields and both
 * checkboxes call updateSubmitEnabled on change. Country, gender and date of birth are optional
 * and never gate the button. Setup builds a fixed gender drop-down and loads country names on the
 * IO dispatcher, posting a drop-down that starts with an empty placeholder. register starts a
 * coroutine through submitGuard that copies the form into SignUpForm and submits it. The outcome
 * becomes a one-shot SignUpResult, an alert or a password error, and the button is re-enabled
 * after exceptions.
 */
package com.belvolin.app.feature.signin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvolin.app.R
import app.core.AnalyticsTracker
import app.feature.signin.SignInRepository
import app.core.LoginMethod
import app.country.IocCountryResolver as WorldDataProvider
import com.belvolin.app.data.aws.AmplifyIntegration
import com.belvolin.app.data.aws.CloudFailureException
import app.di.BaseApplication
import app.state.WrappedError
import app.ui2.DateOfBirthModel
import app.ui2.DropDownModel
import app.ui2.EmailFieldValidator
import app.ui2.FieldValidator
import com.belvolin.app.ui2.GenderChoice
import app.ui2.HookedFlag
import app.ui2.JobHolder
import app.ui2.MinLengthValidator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SignUpViewModel(context: BaseApplication,
                      val amplifyIntegration: AmplifyIntegration,
                      val signInRepository: SignInRepository,
                      val appAnalytics: AnalyticsTracker,
                      val worldDataProvider: WorldDataProvider,
                      savedStateHandle: SavedStateHandle) : ViewModel() {

    sealed class SignUpResult {
        object Success : SignUpResult()
        class VerifyEmail(val email: String, val password: String) : SignUpResult()
    }

    /**
     * CONFLATED, so only the newest unread result is kept and send does not suspend.
     */
    val eventChannel = Channel<SignUpResult>(Channel.CONFLATED)
    val eventFlow =  eventChannel.receiveAsFlow()

    private val submitGuard = JobHolder()

    val emailField = EmailFieldValidator(context,
        savedStateHandle.getLiveData("email"),
        ::emailFieldDidUpdate)

    val passwordField = MinLengthValidator(context,
        savedStateHandle.getLiveData("password"),
        ::passwordFieldDidUpdate)

    val passwordConfirmField = MinLengthValidator(context,
        savedStateHandle.getLiveData("passwordConfirm"),
        ::passwordConfirmFieldDidUpdate)

    val givenNameField = FieldValidator(context,
        savedStateHandle.getLiveData("givenName"),
        ::updateSubmitEnabled)

    val familyNameField = FieldValidator(context,
        savedStateHandle.getLiveData("familyName"),
        ::updateSubmitEnabled)

    /**
     * The checkbox state survives process death under its key, and every toggle recomputes the
     * button.
     */
    val termsOfUseCheckbox = HookedFlag(
        savedStateHandle.getLiveData("termsOfUseChecked")
    ) { updateSubmitEnabled() }

    val privacyPolicyCheckbox = HookedFlag(
        savedStateHandle.getLiveData("privacyPolicyChecked")
    ) { updateSubmitEnabled() }

    /**
     * Stays null until the country load in init posts its drop-down.
     */
    val countryChoices = MutableLiveData<DropDownModel<String, GenderChoice>>()

    val country = savedStateHandle.getLiveData<String?>("country")

    /**
     * Supplies the form's dateOfBirth through validatedDate, and each change to it recomputes the
     * button.
     */
    val countryPicker = DateOfBirthModel(
        context, savedStateHandle
    ) { updateSubmitEnabled() }

    /**
     * Copied as-is into the form; the gender drop-down takes only its initial value from here.
     */
    val gender = savedStateHandle.getLiveData<String?>("gender")

    val passwordMismatchMessage =
        context.getString(R.string.register_error_password_mismatch)
    private val passwordConfirmMessage =
        context.getString(R.string.sign_up_password_error)

    val submitEnabled = MutableLiveData(false)
    val alert = MutableLiveData<WrappedError?>()

    /**
     * Assigned exactly once in init, after the gender LiveData above exists.
     */
    val genderChoices: DropDownModel<String, GenderChoice>

    init {
        updateSubmitEnabled(false)

        // Each choice pairs a stored code with a localized label; the first entry has an empty
        // code and the unspecified label.
        val choiceList = listOf(
            GenderChoice("", context.getString(R.string.sign_up_gender_unspecified)),
            GenderChoice("female", context.getString(R.string.sign_up_gender_female)),
            GenderChoice("male", context.getString(R.string.sign_up_gender_male)),
            GenderChoice("other", context.getString(R.string.sign_up_gender_other))
        )
        // The drop-down opens on the restored gender value, so a recreated screen keeps the
        // earlier selection.
        genderChoices = DropDownModel(gender.value, choiceList)

        val countryPlaceholder = context.getString(R.string.sign_up_country_unspecified)
        // The lookup runs off the main thread, which is why the result goes out with postValue
        // instead of value.
        viewModelScope.launch(Dispatchers.IO) {
            // The placeholder comes first, then each name is used as both code and label. For
            // example, names ["A","B"] give three entries: "", "A", "B".
            val newChoices = listOf(GenderChoice("", countryPlaceholder)) +
                worldDataProvider.getCountryNames().map { GenderChoice(it, it) }

            // The country value is read when the load finishes, so a selection restored before
            // then is preselected.
            countryChoices.postValue(DropDownModel(country.value, newChoices))
        }
    }

    private fun emailFieldDidUpdate() {
        updateSubmitEnabled()
    }

    private fun passwordFieldDidUpdate() {
        updateSubmitEnabled()
    }

    private fun passwordConfirmFieldDidUpdate() {
        updateSubmitEnabled()
    }

    // forceEnable ignores a submit job that is still running
    fun updateSubmitEnabled(forceEnable: Boolean = false) {

        // All five text fields need text, the passwords must match and both boxes must be checked.
        // For example, "abc12345" against "abc1234" keeps the button off even with everything else
        // filled.
        var enabled = forceEnable || submitGuard.isActive().not()
        enabled = enabled && emailField.hasText
        enabled = enabled && passwordField.hasText
        enabled = enabled && passwordConfirmField.hasText
        // String equality compares content; two nulls would be equal, but the hasText checks above
        // already rule that out.
        enabled = enabled && (passwordField.value == passwordConfirmField.value)
        enabled = enabled && givenNameField.hasText
        enabled = enabled && familyNameField.hasText
        enabled = enabled && termsOfUseCheckbox.value
        enabled = enabled && privacyPolicyCheckbox.value

        // Assigning only on change spares observers a repeated value.
        if (enabled != submitEnabled.value!!) {
            submitEnabled.value = enabled
        }
    }

    fun register() {
        // The recompute follows wrap so that the new job is seen as active and the button turns
        // off.
        submitGuard.wrap { spawnSubmitJob() }
        updateSubmitEnabled()
    }

    private fun spawnSubmitJob() = viewModelScope.launch(Dispatchers.Main) {

        // The form is read when the job starts on the main thread. An incomplete or invalid date
        // of birth becomes null.
        val form = SignUpForm(
            email = emailField.value!!,
            password = passwordField.value!!,
            givenName = givenNameField.value!!,
            familyName = familyNameField.value!!,
            country = country.value,
            gender = gender.value,
            dateOfBirth = countryPicker.validatedDate()
        )

        try {
            val result = when (amplifyIntegration.authStateStore.signUp(
                    email = form.email,
                    password = form.password,
                    givenName = form.givenName,
                    familyName = form.familyName,
                    country = form.country,
                    gender = form.gender,
                    dateOfBirth = form.dateOfBirth)) {
                // Verification carries the credentials forward and logs no analytics.
                AmplifyIntegration.AuthOutcome.REQUIRES_EMAIL_VERIFICATION ->
                    SignUpResult.VerifyEmail(form.email, form.password)
                // Success notifies login status listeners and records both a login and a
                // registration.
                AmplifyIntegration.AuthOutcome.SUCCESS -> {
                    signInRepository.loginStatusUpdates.tryEmit(Unit)
                    appAnalytics.logLogin(LoginMethod.IBU)
                    appAnalytics.logRegistration(LoginMethod.IBU)
                    SignUpResult.Success
                }
                AmplifyIntegration.AuthOutcome.FAIL -> {

                    // postValue queues the alert for the main thread instead of setting it right
                    // away.
                    alert.postValue(WrappedError(errorCode = R.string.register_error))
                    null
                }
            }
            // Only non-null results are sent; FAIL sends nothing.
            result?.also { eventChannel.send(it) }
        } catch (e: CloudFailureException) {
            // A CloudFailureException re-enables the button and marks the password field with the
            // sign-up password message.
            updateSubmitEnabled(true)
            passwordField.updateError(passwordConfirmMessage)
        } catch (e: Exception) {

            // Any other exception becomes a general alert before the button is re-enabled.
            alert.postValue(WrappedError(e))
            updateSubmitEnabled(true)
        }
    }

    /**
     * A snapshot of the form taken when the job starts; nullable fields are the optional inputs,
     * and an invalid date of birth arrives as null.
     */
    data class SignUpForm(val email: String,
                     val password: String,
                     val givenName: String,
                     val familyName: String,
                     val country: String?,
                     val gender: String?,
                     val dateOfBirth: String?)
}
