/*
 * A single-column choice row for a set of type strings, holding its own checked LiveData.
 */
package app.stats.ui

import androidx.lifecycle.MutableLiveData

class TypesChoiceItem(override val title: String, val types: Array<String>) : ListItem, Callback1 {

    override val type = FilterAdapter.RowType.CHOICE_1_COL

    private val _isChecked = MutableLiveData(false)

    override fun isChecked(): MutableLiveData<Boolean> {
        return _isChecked
    }

    override fun areItemsTheSame(other: ListItem): Boolean {
        return this === other
    }

    override fun areContentsTheSame(other: ListItem): Boolean {
        // contentEquals compares element by element in order, so [a, b] matches a new [a, b] but
        // not [b, a]; == would compare array references.
        return other is TypesChoiceItem && types.contentEquals(other.types)
    }
}
