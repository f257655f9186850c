package register

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvolin.app.R

/** From the sign-up form to the account confirmation: the new account's e-mail and password. */
data class GoEmailVerification(
    val email: String,
    val password: String,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_confirm

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("email", email)
            putString("password", password)
        }
}
