/*
 * A selectable flag whose selection is held in LiveData so that views can observe it.
 */
package app.feature.choices

import androidx.lifecycle.MutableLiveData

class FlagItem(
    val name: String,
    val position: Int,
    val countryCode: String,
    selected: Boolean
) {
    val selectedState = MutableLiveData(selected)
}
