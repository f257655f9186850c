package app.feature.signin
import com.belvolin.app.R

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * Navigation directions for action_confirm. They carry the email and password as Bundle entries
 * under the keys that ConfirmFragment reads back, and each read of arguments builds a new Bundle.
 */
data class ConfirmActionArgs(
    val email: String,
    val password: String,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_confirm

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("email", this.email)
            result.putString("password", this.password)
            return result
        }

    override fun toString(): String = "ActionConfirm(email=$email, password=$password)"
}
