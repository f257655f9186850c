package app.athlete2

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.athlete.ItemsState
import app.athlete.ViewIdPairs
import app.data.season.EquipmentItem

/**
 * Binds the equipment rows to the label/value pairs of [views]: row i fills pair i, one line per
 * known item (titles as labels, descriptions as values). Pairs without a row, and rows without a
 * pair, are hidden or left out.
 */
class EquipmentRowsObserver(val views: ViewIdPairs) : Observer<List<ItemsState>> {
    override fun onChanged(value: List<ItemsState>) {
        views.idPairs.forEachIndexed { index, (labelId, valueId) ->
            val label = views.root.findViewById<TextView>(labelId) ?: return@forEachIndexed
            val text = views.root.findViewById<TextView>(valueId)
            val items = value.getOrNull(index)?.items.orEmpty()
                .filterIsInstance<EquipmentItem>().filter { it.type != null }
            label.text = items.joinToString("\n") { it.title }
            text?.text = items.joinToString("\n") { it.description }
            (label.parent as? View ?: label).visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        }
    }
}
