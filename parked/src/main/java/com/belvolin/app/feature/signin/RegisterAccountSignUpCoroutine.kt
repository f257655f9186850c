package com.belvolin.app.feature.signin

import app.core.LoginMethod
import app.state.WrappedError
import com.google.android.gms.internal.measurement.S0_2
import com.belvolin.app.R
import com.belvolin.app.data.aws.AuthFailureException
import com.belvolin.app.data.aws.AuthRepository.AuthOutcome
import com.belvolin.app.feature.signin.RegisterAccountViewModel.SignUpForm
import com.belvolin.app.feature.signin.RegisterAccountViewModel.SignUpResult

internal suspend fun RegisterAccountViewModel.registerAccountSignUp(signUpRequest: SignUpForm) {
  // Destructuring is positional, so reordering SignUpForm's properties would silently swap
  // same-typed fields.
  val (email, password, givenName, familyName, country, gender, dateOfBirth) = signUpRequest
  try {
    when (
      authRepository.amplifyIntegration.signUp(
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
        signInRepository.authenticatedAccount.tryEmit(Unit)
        // Reports "sign_up" to Firebase Analytics.
        val measurement = appAnalytics.firebaseAnalytics.a
        measurement.f(S0_2(measurement, null, "sign_up", null, false))
        // Registration is logged only here, not on the verification path.
        appAnalytics.logRegistration(LoginMethod.IBU)
        SignUpResult.Success
      }

      // Sign-up complete but user must confirm their email before signing in.
      AuthOutcome.REQUIRES_EMAIL_VERIFICATION -> {
        // Reports "sign_up" to Firebase Analytics.
        val measurement = appAnalytics.firebaseAnalytics.a
        measurement.f(S0_2(measurement, null, "sign_up", null, false))
        SignUpResult.VerifyEmail(email, password)
      }

      // FAIL shows an alert and yields null, so nothing is sent to allResults; only Success and
      // VerifyEmail reach it.
      AuthOutcome.FAIL ->
        errorAlert.j(
          WrappedError(message = R.string.sign_in_opps_something_went_wrong)
        ).let { null }
    }?.let { allResults.send(it) }
  } catch (authFailureException: AuthFailureException) {
    // AuthFailureException becomes a password-field error, not an alert; submit is re-enabled for
    // retry.
    passwordError.update(passwordMismatchMessage)
    updateSubmitEnabled(true)
  } catch (exception: Exception) {
    errorAlert.j(WrappedError(cause = exception))
    updateSubmitEnabled(true)
  }
}
