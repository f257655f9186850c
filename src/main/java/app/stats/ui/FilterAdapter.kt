/*
 * Drives the filter list: each ListItem's row type decides which holder is created, and binding
 * hands the item to that holder's bind. A row type travels as its enum ordinal, written in
 * getItemViewType and turned back into a RowType in onCreateViewHolder, so both sides must read
 * the same enum. Item diffing is delegated to DiffItemCallback.
 */
package app.stats.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import elnolor.AthleteCallbacks
import app.feature.choices.SettingsCallback
import app.live.ActionFunction as SecondChoiceClickListener
import app.ui2.DiffItemCallback

class FilterAdapter(
    val inflater: LayoutInflater,
    val viewLifecycleOwner: LifecycleOwner,
    val genderChange: (Gender) -> Unit,
    val cupGroupChange: (Int) -> Unit,
    val cupChange: (Array<String>) -> Unit,
    val seasonChange: (String) -> Unit,
    val disciplineChange: (String) -> Unit
) : ListAdapter<ListItem, RecyclerView.ViewHolder>(DiffItemCallback<ListItem>()) {

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val statsHolder = holder as StatsViewHolder
        val item : ListItem = getItem(position)
        statsHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Example: a TwoColumnChoiceItem reports CHOICE_2_COLS, ordinal 2, so values()[2] yields
        // CHOICE_2_COLS again.
        val rowType : RowType = RowType.values()[viewType]
        // The when is an exhaustive expression over RowType, so a new row type will not compile
        // until it is given a holder here.
        return when (rowType) {

            RowType.SUBHEADING -> SubheadingViewHolder(inflater, parent)
            RowType.CHOICE_1_COL -> {
                // A new click handler is built for each holder created, each one given this
                // adapter.
                val onClick = SettingsCallback(4, this)
                SingleChoiceHolder(inflater, parent, viewLifecycleOwner, onClick)
            }
            RowType.CHOICE_2_COLS -> {
                val onClick1 = AthleteCallbacks(4, this)
                val onClick2 = SecondChoiceClickListener(3, this)
                DoubleChoiceHolder(inflater, parent, viewLifecycleOwner, onClick1, onClick2)
            }
        }
    }

    enum class RowType {
        SUBHEADING,
        CHOICE_1_COL,
        CHOICE_2_COLS
    }
}
