/*
 * Stats row of type VIEW_MORE for a nullable category; two rows are the same item when type and
 * category match, and have the same content only when equal.
 */
package com.belvolin.app.feature.stats

import app.data.season.Category

class ViewMoreItem(val category: Category?) : StatsItem {

    var loadedCount = 0

    override val type: StatsAdapter.ItemType
        get() = StatsAdapter.ItemType.VIEW_MORE

    override fun isItemTheSame(other: StatsItem): Boolean =
            StatsItem.Defaults.hasSameType(this, other) && (other as ViewMoreItem).category == category

    override fun isContentTheSame(other: StatsItem): Boolean = other == this

}
