/*
 * Supplies a confirmation screen with its title and button text taken from navigation arguments.
 * On confirmation it logs a registration with LoginMethod.IBU, then navigates to home through the
 * global action.
 */
package com.belvolin.app.feature.signin
import com.belvolin.app.R

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.core.LoginMethod
import app.feature.signin.ConfirmAccountArgs
import app.feature.signin.ConfirmAccountHiltBase
import app.navigation.navigateTo

class ConfirmAccountFragment : ConfirmAccountHiltBase() {
    /**
     * Resolved on first access, so title and actionText read it only when the base class asks for
     * them.
     */
    private val navArgs by navArgs<ConfirmAccountArgs>()

    override val title: String
        get() = navArgs.title
    override val actionText: String
        get() = navArgs.actionText

    override fun onConfirmed() {
        appAnalytics.logRegistration(LoginMethod.IBU)
        navigateTo(R.id.action_global_home, findNavController())
    }
}
