/*
 * Supplies a confirmation screen with its title and button text taken from navigation arguments.
 * On confirmation it records a LoginMethod.IBU registration and then navigates home.
 */
package com.belvolin.app.feature.signin
import com.belvolin.app.R

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.core.LoginMethod
import app.feature.signin.LoginConfirmArgs
import app.feature.signin.LoginConfirmHiltBase
import app.navigation.navigateTo

class LoginConfirmFragment : LoginConfirmHiltBase() {
    private val navArgs by navArgs<LoginConfirmArgs>()

    override val title: String
        get() = navArgs.title
    override val actionText: String
        get() = navArgs.actionText

    override fun onConfirmed() {
        // Analytics is logged before navigation starts, so the event is sent even though this
        // screen is then left.
        appAnalytics.logRegistration(LoginMethod.IBU)
        navigateTo(R.id.action_global_home, findNavController())
    }
}
