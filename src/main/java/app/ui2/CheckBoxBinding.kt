/*
 * Copies the flag's value into the CheckBox, then routes later check changes to a
 * ToggleCheckListener built from that flag.
 */
package app.ui2

import android.widget.CheckBox

fun androidx.fragment.app.Fragment.bindCheckBox(checkBoxModel: HookedFlag, view: CheckBox) {
    view.isChecked = checkBoxModel.value
    view.setOnCheckedChangeListener(ToggleCheckListener(checkBoxModel))
}
