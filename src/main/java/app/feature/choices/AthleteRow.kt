/*
 * Holds one athlete with an observable selected flag for follow toggling.
 */
package app.feature.choices

import androidx.lifecycle.MutableLiveData
import app.live2.ElnoLor

class AthleteRow(
    viewType: Int,
    val athlete: ElnoLor,
    selected: Boolean,
) : ListItem(viewType) {
    val selected = MutableLiveData(selected)
}
