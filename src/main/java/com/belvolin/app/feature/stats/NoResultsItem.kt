/*
 * A placeholder row for empty results. Any two placeholders have equal content, while identity
 * needs the same item type and an equal id, so each section keeps its own placeholder.
 */
package com.belvolin.app.feature.stats

import com.belvolin.app.feature.stats.StatsAdapter.ItemType

class NoResultsItem(val id: String) : StatsItem {
    override val type: ItemType
        get() = ItemType.NO_RESULTS

    override fun hasSameContent(other: StatsItem): Boolean {
        return other is NoResultsItem
    }

    override fun hasSameIdentity(other: StatsItem): Boolean {
        return StatsItem.Defaults.hasSameType(this, other) && (other as NoResultsItem).id == id
    }
}
