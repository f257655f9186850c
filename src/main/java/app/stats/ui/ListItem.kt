package app.stats.ui

import androidx.lifecycle.MutableLiveData
import app.ui2.DiffItem

/**
 * A row of the stats filter drawer; its type picks the holder FilterAdapter creates.
 */
interface ListItem : DiffItem<ListItem> {
    val type: FilterAdapter.RowType

    fun areItemsTheSame(other: ListItem): Boolean

    fun areContentsTheSame(other: ListItem): Boolean = this == other

    override fun isSameItem(other: ListItem) = areItemsTheSame(other)

    override fun hasSameContent(other: ListItem) = areContentsTheSame(other)
}

/** The filter rows are called drop-down items by some callers. */
typealias DropDownItem = ListItem

/** ...and filter items by others. */
typealias FilterItem = ListItem

/** A one-column choice row: its title and checked state. */
interface Callback1 {
    val title: String

    fun isChecked(): MutableLiveData<Boolean>
}

/** A two-column choice row: each column has a label and its own checked state. */
interface TwoColumnItem {
    val title: String
    val subtitle: String?

    fun getFirstChecked(): MutableLiveData<Boolean>

    fun getSecondChecked(): MutableLiveData<Boolean>
}

val Callback1.checked: MutableLiveData<Boolean> get() = isChecked()
val TwoColumnItem.firstChecked: MutableLiveData<Boolean> get() = getFirstChecked()
val TwoColumnItem.secondChecked: MutableLiveData<Boolean> get() = getSecondChecked()
