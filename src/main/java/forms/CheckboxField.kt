package forms

import androidx.lifecycle.SavedStateHandle
import app.ui2.HookedFlag

/** A check box state kept in the SavedStateHandle under [key]; [flag] is what bindCheckBox binds. */
class CheckboxField(key: String, savedStateHandle: SavedStateHandle, onValueChanged: () -> Unit) {
    val flag = HookedFlag(savedStateHandle.getLiveData(key, false), onValueChanged)

    val checked: Boolean
        get() = flag.value
}
