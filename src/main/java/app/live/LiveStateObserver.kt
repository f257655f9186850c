/*
 * Reacts to a LiveData value, and kind picks the reaction. For kind 0 the value is a Boolean that
 * sets a shooting board row's background to its spare color or clears it. For any other kind the
 * value is a set of athlete ibuIds checked against the race's rows.
 */
package app.live

import androidx.lifecycle.Observer
import com.belvolin.app.feature.race.RaceViewModel
import com.belvolin.app.feature.competitions.ResultItemViewModel as PersonItem

class LiveStateObserver(
    val kind: Int,
    val target: Any
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val it = value as Boolean
                val target = target as ShootingBoardViewHolder
                if (it) {
                    target.binding.root.setBackgroundColor(target.spareColor)
                } else {
                    target.binding.root.background = null
                }
            }
            else -> {
                val athleteIbuIds = value as Set<*>
                // If the race has no items yet, nothing changes.
                val list = (target as RaceViewModel).items.value
                if (list != null) {
                    for (item in list) {
                        // Country rows are skipped. A person row is highlighted only while its
                        // ibuId is in the set, so an id dropped from the set clears that row's
                        // highlight.
                        if (item is PersonItem && !RaceViewModel.run { item.isResultListCountry }) {
                            item.highlight.value = athleteIbuIds.contains(item.row.ibuId)
                        }
                    }
                }
            }
        }
    }
}
