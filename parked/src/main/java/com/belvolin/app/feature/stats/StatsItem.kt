package com.belvolin.app.feature.stats

import com.belvolin.app.feature.stats.StatsAdapter.ItemType
import app.ui2.DiffItem

/**
 * A row of the stats list. Diffing first compares type, so each item can cast other safely once
 * types match.
 */
interface StatsItem : DiffItem<StatsItem> {
    val type: ItemType

    object Defaults {
        fun hasSameType(item: StatsItem, other: StatsItem) = other.type == item.type
    }
}
