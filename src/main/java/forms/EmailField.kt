package forms

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.di.BaseApplication
import app.ui2.EmailFieldValidator

/** An e-mail text field whose text lives in the SavedStateHandle under "email". */
class EmailField(context: Context, savedStateHandle: SavedStateHandle, onValueChanged: () -> Unit) :
    EmailFieldValidator(context as BaseApplication, savedStateHandle.getLiveData("email"), onValueChanged) {

    /** True while the current text is a well-formed, non-blank e-mail address. */
    val isValid: Boolean
        get() = validate(value) != null
}
