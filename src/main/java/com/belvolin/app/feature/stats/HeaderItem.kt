/*
 * A list heading for one standings section. The title and the year pair sit in observable holders,
 * and content equality compares the values they hold now. Identity needs the same item type and
 * section id.
 */
package com.belvolin.app.feature.stats

import androidx.lifecycle.MutableLiveData
import com.belvolin.app.feature.stats.StatsAdapter.ItemType

class HeaderItem(title: String, yearFrom: Int, yearTo: Int, val sectionId: Int) : StatsItem {
    val title = MutableLiveData(title)
    val yearRange = MutableLiveData(yearFrom to yearTo)

    override val type: ItemType
        get() = ItemType.LIST_HEADING

    override fun hasSameContent(other: StatsItem): Boolean {
        other as HeaderItem
        return other.title.value == title.value && yearRange.value == other.yearRange.value
    }

    override fun hasSameIdentity(other: StatsItem): Boolean {
        return StatsItem.Defaults.hasSameType(this, other) && (other as? HeaderItem)?.sectionId == sectionId
    }
}
