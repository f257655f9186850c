/*
 * Keeps an editable text always equal to fixedText by replacing the whole content after any edit.
 */
package app.ui2

import android.text.Editable
import android.text.TextWatcher

class TextSyncWatcher : TextWatcher {
    lateinit var fixedText: String
    private var updating = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // The updating flag stops the replace call below from re-entering this handler. fixedText
        // must be set before the first edit, or the lateinit access throws.
        if (updating || s == null || s.toString() == fixedText)
            return
        updating = true
        s.replace(0, s.length, fixedText)
        updating = false
    }
}
