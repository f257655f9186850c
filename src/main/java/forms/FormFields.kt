package forms

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.Job

/**
 * A text field of a form, kept in the saved state under [key] so it survives process death;
 * [onValueChanged] runs after each change (the screens re-check their submit button there).
 */
open class TextField(
    private val key: String,
    private val savedStateHandle: SavedStateHandle,
    private val onValueChanged: () -> Unit,
) {
    var value: String = savedStateHandle.get<String>(key) ?: ""
        set(value) {
            field = value
            savedStateHandle[key] = value
            onValueChanged()
        }

    /** Filled in; subclasses add their own rule. */
    open val isValid: Boolean
        get() = value.isNotBlank()
}

/** A required name (or code) field. */
class NameField(context: Context, key: String, savedStateHandle: SavedStateHandle, onValueChanged: () -> Unit) :
    TextField(key, savedStateHandle, onValueChanged)

/** A password field: at least 8 characters. */
class PasswordField(context: Context, key: String, savedStateHandle: SavedStateHandle, onValueChanged: () -> Unit) :
    TextField(key, savedStateHandle, onValueChanged) {
    override val isValid: Boolean
        get() = value.isNotBlank() && value.length >= 8
}

