/*
 * Handles a tap on a drop-down entry by taking the item at the same position in model.items. It
 * gives its selectedFormat text, or else its entry label, to the watcher and then to the field,
 * and reports the item's key.
 */
package app.ui2

import android.view.View
import android.widget.AdapterView

class DropDownItemClickListener<Key, Item : TabItem<Key>>(
    private val model: DropDownModel<Key, Item>,
    private val binder: DropDownBinder<Key, Item>,
    private val selection: TextSyncWatcher,
    private val onSelection: (Key?) -> Unit,
) : AdapterView.OnItemClickListener {

    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
    ) {
        // A negative position is ignored, so no text change and no callback.
        if (position >= 0) {
            val item = model.items[position]
            val text =
                binder.selectedFormat?.format(item.title)
                    ?: binder.entryFormat.format(item.title)
            selection.fixedText = text
            binder.selector.setText(text, false)
            onSelection(item.key)
        }
    }
}
