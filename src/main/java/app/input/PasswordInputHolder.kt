package app.input

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText

/** A password field and its show/hide toggle; [refresh] marks the toggle selected while the text is shown. */
class PasswordInputHolder(val input: EditText?, private val toggle: View) {
    fun refresh() {
        toggle.isSelected = input != null && input.transformationMethod !is PasswordTransformationMethod
    }
}
