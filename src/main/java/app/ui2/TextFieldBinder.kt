/*
 * Connects a FieldValidator to a Material text field for as long as the fragment's view lives.
 */
package app.ui2

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

fun androidx.fragment.app.Fragment.bind(
    editModel: FieldValidator,
    view: TextInputEditText,
    layout: TextInputLayout
) {
    // The text is set before the watcher is added, so the initial value does not clear errors or
    // run the change hook.
    view.setText(editModel.value)
    view.addTextChangedListener(TextChangeWatcher(editModel))
    val oldHint = layout.hint
    // Marks the field as required with " *" only once; the suffix check stops repeated binding
    // from adding another.
    if (oldHint != null && !oldHint.endsWith(" *")) {
        layout.hint = "${layout.hint} *"
    }
    editModel.errorLiveData.observe(viewLifecycleOwner, LiveDataObserverAdapter<String> {
        // A blank or null message clears the displayed error.
        layout.error = it?.takeIf(String::isNotBlank)
    })
}
