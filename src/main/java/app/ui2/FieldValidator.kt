package app.ui2
import com.belvolin.app.R

import androidx.lifecycle.MutableLiveData
import app.di.BaseApplication

open class FieldValidator(
    context: BaseApplication,
    val stateLiveData: MutableLiveData<String>,
    val valueChangeHook: () -> Unit,
) {
    val requiredMessage: String = context.getString(R.string.message_required)

    var hasInitialValue = false

    /**
     * hasInitialValue is true once the field holds a value: from the saved state or typed in.
     */
    var value: String = stateLiveData.value?.also { hasInitialValue = true } ?: ""
        set(text) { field = text; stateLiveData.value = text; hasInitialValue = true }

    val errorLiveData = MutableLiveData<String>()

    val hasText: Boolean
        get() = !value.isBlank()

    open fun validate(value: String): String? {
        return if (value.isBlank()) {
            updateError(requiredMessage)
            null
        } else {
            value
        }
    }

    fun updateError(message: String?) {
        // Errors are shown only for fields that have held a value; otherwise any message is
        // replaced by null.
        errorLiveData.value = message?.takeIf { hasInitialValue }
    }

    /**
     * Returns null when invalid. The error is cleared only on success.
     */
    fun takeValue(): String? {
        val newValue = validate(value)
        if (newValue != null) {
            updateError(null)
        }
        return newValue
    }
}
