/*
 * A single-column choice row keyed by an integer code, holding its own checked state as LiveData
 * for the row holder to observe.
 */
package app.stats.ui

import androidx.lifecycle.MutableLiveData

class CodeChoiceItem(override val title: String, val code: Int) : ListItem, Callback1 {

    override val type = FilterAdapter.RowType.CHOICE_1_COL

    private val _isChecked = MutableLiveData(false)

    override fun isChecked(): MutableLiveData<Boolean> {
        return _isChecked
    }

    override fun areItemsTheSame(other: ListItem): Boolean {
        return this === other
    }

    override fun areContentsTheSame(other: ListItem): Boolean {
        // Only code is compared, so an item whose title alone changed still counts as the same
        // content.
        return other is CodeChoiceItem && code == other.code
    }
}
