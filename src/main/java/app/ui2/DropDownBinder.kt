/*
 * Binds a DropDownModel to an AutoCompleteTextView used as a fixed-choice selector. Each item
 * title is formatted through entryFormat for the list, and the chosen item is shown with
 * selectedFormat, falling back to its list label. The selected key is reported through the
 * callback once at bind time and again on each click, via DropDownItemClickListener. The shared
 * watcher gets the displayed text as fixedText before setText is called.
 */
package app.ui2
import com.belvolin.app.R

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Filter

class DropDownBinder<Key, Item : TabItem<Key>>(
    val selector: AutoCompleteTextView,
    val entryFormat: String,
    val selectedFormat: String?,
) {

    val context = selector.context
    // One watcher per drop-down: each bind gives it the new text instead of adding another.
    private val selection = TextSyncWatcher()

    fun bind(model: DropDownModel<Key, Item>, onSelectionChange: (Key?) -> Unit) {
        // Labels keep the order of model.items, so a list position indexes the model directly.
        val labels = model.items.map { entryFormat.format(it.title) }.toTypedArray()
        // Gives -1 when selectedKey is null or not in the list, which leads to a null callback.
        val selectedPosition =
            model.items.indexOfFirst { item -> item.key == model.selectedKey }
        selection.apply {
            // Cleared first so that a bind without a selection keeps no text from the previous
            // bind.
            fixedText = ""
        }
        selector.apply {
            removeTextChangedListener(selection)
            addTextChangedListener(selection)
            setAdapter(DropDownAdapter(labels, this@DropDownBinder.context))
            if (selectedPosition >= 0) {
                val item = model.items[selectedPosition]
                val text = selectedFormat?.format(item.title) ?: labels[selectedPosition]
                selection.fixedText = text
                // Passing false to setText does not start filtering, so setting the text does not
                // open the popup.
                setText(text, false)
                onSelectionChange(item.key)
            } else {
                onSelectionChange(null)
            }
            onItemClickListener =
                DropDownItemClickListener(model, this@DropDownBinder, selection, onSelectionChange)
        }
    }

    private class DropDownAdapter(labels: Array<String>, context: Context) :
        ArrayAdapter<String>(context, R.layout.item_tab_dropdown, labels) {

        /**
         * DropDownFilter ignores the typed constraint and publishResults leaves the adapter
         * untouched, so the popup always lists every label.
         */
        private val filter = DropDownFilter(labels.toList())

        override fun getFilter(): Filter {
            return filter
        }
    }

    class DropDownFilter(private val items: List<String>) : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            return FilterResults().apply {
                values = ArrayList(items)
                count = items.size
            }
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) = Unit
    }
}
