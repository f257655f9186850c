/*
 * After each edit, clears any error on the FieldValidator, stores the trimmed text (empty for
 * null) and then runs its change hook.
 */
package app.ui2

import android.text.Editable
import android.text.TextWatcher

class TextChangeWatcher(
    private val model: FieldValidator
): TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        model.errorLiveData.apply {
            // Writing null only when an error is set avoids notifying observers on every
            // keystroke.
            if (value != null) setValue(null)
        }
        model.value = s?.toString()?.trim() ?: ""
        model.valueChangeHook()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
