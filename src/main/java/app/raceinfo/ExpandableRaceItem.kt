package app.raceinfo

import androidx.lifecycle.MutableLiveData

/** A race-info row that can be expanded; [onToggle] runs after [expanded] flips. */
class ExpandableRaceItem(val onToggle: () -> Unit) {
    val expanded = MutableLiveData(false)
}
