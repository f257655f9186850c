package app.notifications.model

import androidx.lifecycle.MutableLiveData

/** A row that opens and closes on click; [expanded] holds whether it is open. */
open class ExpandableRow {
    val expanded = MutableLiveData(false)
}

/** Told after a row's [ExpandableRow.expanded] has flipped, to show or hide the row's content. */
interface ExpandableRowAdapter {
    fun onExpandToggled(row: ExpandableRow)
}
