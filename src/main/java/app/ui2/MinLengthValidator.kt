/*
 * Blank input reports requiredMessage, and input under 8 characters reports the length hint; both
 * return null, while valid input is returned unchanged.
 */
package app.ui2

import androidx.lifecycle.MutableLiveData
import app.di.BaseApplication
import com.belvolin.app.R

class MinLengthValidator(context: BaseApplication, stateLiveData: MutableLiveData<String>, assignHook: () -> Unit) :
    FieldValidator(context, stateLiveData, assignHook) {

    val hint = context.getString(R.string.authorization_validation_password_length)

    override fun validate(value: String): String? = when {
        // Blank is tested first, so empty input gets the required message rather than the length
        // one.
        value.isBlank() -> {
            updateError(requiredMessage)
            null
        }
        value.length < 8 -> {
            val error = String.format(hint, 8)
            updateError(error)
            null
        }
        else -> value
    }
}
