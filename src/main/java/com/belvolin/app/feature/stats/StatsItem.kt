package com.belvolin.app.feature.stats

import com.belvolin.app.feature.stats.StatsAdapter.ItemType
import app.ui2.DiffItem

/**
 * A row of the stats list. Diffing first compares type, so each item can cast other safely once
 * types match.
 */
interface StatsItem : DiffItem<StatsItem> {
    val type: ItemType

    // Items name their two diff checks in several ways; each default hands on to the next name, so
    // whichever one an item overrides is the one used.
    override fun isSameItem(other: StatsItem): Boolean = areItemsTheSame(other)
    fun areItemsTheSame(other: StatsItem): Boolean = isItemTheSame(other)
    fun isItemTheSame(other: StatsItem): Boolean = hasSameIdentity(other)
    fun hasSameIdentity(other: StatsItem): Boolean = hasSameType(other)
    override fun hasSameContent(other: StatsItem): Boolean = areContentsTheSame(other)
    fun areContentsTheSame(other: StatsItem): Boolean = isContentTheSame(other)
    fun isContentTheSame(other: StatsItem): Boolean = isContentSame(other)
    fun isContentSame(other: StatsItem): Boolean = this == other
    fun hasSameType(other: StatsItem): Boolean = Defaults.hasSameType(this, other)

    object Defaults {
        fun hasSameType(item: StatsItem, other: StatsItem) = other.type == item.type
    }
}
