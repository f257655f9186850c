package app.feature.choices

import androidx.lifecycle.MutableLiveData

/**
 * A spinner row with a fixed list id of 2. It holds its choices as (value, label) pairs, a
 * selected index, and a LiveData of the selected label that views observe.
 */
class SpinnerItem : ListItem2 {
    val choices: ArrayList<Pair<Int, String>>
    var selectedIndex: Int
    val text: String
    val selectedValue: MutableLiveData<String>

    constructor(text: String, choices: ArrayList<Pair<Int, String>>) : super(2) {
        this.text = text
        this.choices = choices
        this.selectedIndex = 0
        // An empty choices list throws here, since the first label becomes the initial value at
        // index 0.
        this.selectedValue = MutableLiveData(choices.first().second)
    }

    override fun hasSameContent(other: ListItem2): Boolean {
        // Only the choices are compared, so a changed selection alone does not count as changed
        // content.
        return this.choices == (other as SpinnerItem).choices
    }

    override val viewType: RowType get() {
        return RowType.SPINNER
    }

    fun select(index: Int) {
        this.selectedIndex = index
        val value = choices[index].second
        // Observers are notified only when the label actually changes. Selecting another index
        // with the same label updates selectedIndex silently.
        if (this.selectedValue.value!! != value) {
            this.selectedValue.value = value
        }
    }
}
