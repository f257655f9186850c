package app.feature.signin

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of ConfirmAccountFragment: the account to confirm, and the screen's title and action text
 * (the destination's defaults when the caller sets none).
 */
data class ConfirmAccountArgs(
    val email: String,
    val password: String,
    val title: String = "Confirm your account",
    val actionText: String = "Create account",
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmAccountArgs {
            bundle.classLoader = ConfirmAccountArgs::class.java.classLoader
            return ConfirmAccountArgs(
                bundle.getString("email") ?: missingArgument("email"),
                bundle.getString("password") ?: missingArgument("password"),
                bundle.getString("title") ?: "Confirm your account",
                bundle.getString("actionText") ?: "Create account",
            )
        }

        private fun missingArgument(name: String): Nothing =
            throw IllegalArgumentException("Required argument \"$name\" is missing or null")
    }
}
