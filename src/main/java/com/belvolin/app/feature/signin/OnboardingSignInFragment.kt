/*
 * Onboarding sign-in variant that reports the account as ready. It shows and dismisses loading by
 * navigating to separate dialog destinations.
 */
package com.belvolin.app.feature.signin
import com.belvolin.app.R

import androidx.navigation.fragment.findNavController
import app.feature.signin.OnboardingSignInHiltBase
import app.navigation.navigateTo

class OnboardingSignInFragment : OnboardingSignInHiltBase() {
    override fun isAccountReady() = true

    override fun showLoading() {
        navigateTo(R.id.dialog_loading_edit_profile, findNavController())
    }

    override fun hideLoading() {
        navigateTo(R.id.dialog_dismiss_loading_edit_profile, findNavController())
    }

    override fun navigateToHome() {
        // Uses the onboarding-to-home action rather than the global home action used by the other
        // sign-in screens.
        navigateTo(R.id.action_onboarding_sign_in_to_home, findNavController())
    }
}
