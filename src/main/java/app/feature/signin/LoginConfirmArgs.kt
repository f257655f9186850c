package app.feature.signin

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of LoginConfirmFragment: the account to confirm, and the screen's title and action text
 * (the destination's defaults when the caller sets none).
 */
data class LoginConfirmArgs(
    val email: String,
    val password: String,
    val title: String = "Confirm your e-mail address",
    val actionText: String = "Sign in",
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginConfirmArgs {
            bundle.classLoader = LoginConfirmArgs::class.java.classLoader
            return LoginConfirmArgs(
                bundle.getString("email") ?: missingArgument("email"),
                bundle.getString("password") ?: missingArgument("password"),
                bundle.getString("title") ?: "Confirm your e-mail address",
                bundle.getString("actionText") ?: "Sign in",
            )
        }

        private fun missingArgument(name: String): Nothing =
            throw IllegalArgumentException("Required argument \"$name\" is missing or null")
    }
}
