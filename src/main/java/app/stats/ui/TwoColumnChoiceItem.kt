/*
 * A two-column choice row with a separate checked LiveData for each column; its title comes from
 * title1.
 */
package app.stats.ui

import androidx.lifecycle.MutableLiveData

class TwoColumnChoiceItem(
    private val title1: String,
    val id: String,
    override val subtitle: String?,
    val tag: String?
) : ListItem, TwoColumnItem {

    override val type = FilterAdapter.RowType.CHOICE_2_COLS

    override val title: String
        get() = title1

    private val firstChecked = MutableLiveData(false)

    override fun getFirstChecked(): MutableLiveData<Boolean> {
        return firstChecked
    }

    private val secondChecked = MutableLiveData(false)

    override fun getSecondChecked(): MutableLiveData<Boolean> {
        return secondChecked
    }

    override fun areItemsTheSame(other: ListItem): Boolean {
        return this === other
    }

    override fun areContentsTheSame(other: ListItem): Boolean {
        // Title and subtitle are ignored. For example, two items with the same id and a null tag
        // on both compare as the same content.
        return other is TwoColumnChoiceItem && id == other.id && tag == other.tag
    }
}
