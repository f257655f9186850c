/*
 * Submits a sign-up form through the auth state store and turns the outcome into at most one event
 * for the view model's event channel. A confirmed account signals a login-status update and logs
 * registration analytics. An unconfirmed account yields a verify-email event carrying the
 * credentials. A failed outcome or a thrown exception posts an error instead of an event and
 * re-enables submission.
 */
package com.belvolin.app.feature.signin

import app.core.LoginMethod
import app.state.WrappedError
import com.belvolin.app.R
import com.belvolin.app.data.aws.AuthFailureException
import com.belvolin.app.data.aws.AmplifyIntegration.AuthOutcome
import com.belvolin.app.feature.signin.SignUpViewModel.SignUpForm
import com.belvolin.app.feature.signin.SignUpViewModel.SignUpResult

internal suspend fun SignUpViewModel.registerAccountSignUp(signUpRequest: SignUpForm) {
  // Destructuring is positional, so reordering SignUpForm's properties would silently swap these
  // values.
  val (email, password, givenName, familyName, country, gender, dateOfBirth) = signUpRequest
  try {
    when (
      amplifyIntegration.authStateStore.signUp(
        email = email,
        password = password,
        givenName = givenName,
        familyName = familyName,
        country = country,
        gender = gender,
        dateOfBirth = dateOfBirth,
      )
    ) {
      // The account is already confirmed, so email verification is skipped.
      AuthOutcome.SUCCESS -> {
        // tryEmit does not suspend, unlike the channel send below.
        signInRepository.loginStatusUpdates.tryEmit(Unit)
        // Reports "sign_up" to Firebase Analytics.
        appAnalytics.firebaseAnalytics.logEvent("sign_up", null)
        appAnalytics.logRegistration(LoginMethod.IBU)
        SignUpResult.Success
      }

      // Sign-up complete but user must confirm their email before signing in.
      AuthOutcome.REQUIRES_EMAIL_VERIFICATION -> {
        // Reports "sign_up" to Firebase Analytics.
        appAnalytics.firebaseAnalytics.logEvent("sign_up", null)
        SignUpResult.VerifyEmail(email, password)
      }

      // FAIL posts the alert and maps to null, so the trailing let sends no event.
      AuthOutcome.FAIL ->
        alert.postValue(
          WrappedError(errorCode = R.string.sign_in_opps_something_went_wrong)
        ).let { null }
    }?.let { eventChannel.send(it) }
  } catch (authFailureException: AuthFailureException) {
    // An AuthFailureException is shown as a password field error rather than as a general alert.
    passwordField.updateError(passwordMismatchMessage)
    updateSubmitEnabled(true)
  } catch (exception: Exception) {
    alert.postValue(WrappedError(cause = exception))
    updateSubmitEnabled(true)
  }
}
