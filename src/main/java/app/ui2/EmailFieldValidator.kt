/*
 * Rejects a blank value with the required message and a value not shaped like an address with the
 * invalid message; it returns null in both cases and returns the value otherwise.
 */
package app.ui2
import com.belvolin.app.R

import androidx.lifecycle.MutableLiveData
import app.di.BaseApplication

open class EmailFieldValidator(
    context: BaseApplication,
    stateLiveData: MutableLiveData<String>,
    assignHook: () -> Unit,
) : FieldValidator(context, stateLiveData, assignHook) {

    private val invalidMessage: String = context.getString(R.string.message_email_invalid)

    private val emailPattern = "[^@]+@[^@]+\\.[^@]+".toRegex()

    override fun validate(value: String): String? {
        return if (value.isBlank()) {
            updateError(requiredMessage)
            null
        } else {
            if (emailPattern.matches(value)) {
                value
            } else {
                updateError(invalidMessage)
                null
            }
        }
    }
}
