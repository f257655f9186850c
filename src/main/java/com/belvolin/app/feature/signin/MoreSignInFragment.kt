/*
 * Sign-in variant that reports the account as not ready and navigates home on sign-in success. It
 * shows and dismisses loading by navigating to dialog destinations.
 */
package com.belvolin.app.feature.signin
import com.belvolin.app.R

import androidx.navigation.fragment.findNavController
import app.feature.signin.MoreSignInHiltBase
import app.navigation.navigateTo

class MoreSignInFragment : MoreSignInHiltBase() {
    override fun isAccountReady() = false

    override fun onSignInSuccess() {
        navigateTo(R.id.action_global_home, findNavController())
    }

    override fun showLoading() {
        navigateTo(R.id.dialog_loading_edit_profile, findNavController())
    }

    override fun hideLoading() {
        navigateTo(R.id.dialog_dismiss_loading_edit_profile, findNavController())
    }

    /**
     * Does nothing here. This variant reaches home only from onSignInSuccess.
     */
    override fun navigateToHome() {
    }
}
