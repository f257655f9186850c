/*
 * Wraps an inline ad container as a stats list row; any two ad rows are the same item, and
 * contents match only by identity.
 */
package com.belvolin.app.feature.stats

import app.ads.InlineAdContainer

internal class AdItem(val model: InlineAdContainer) : StatsItem {
    override val type get() = StatsAdapter.ItemType.AD

    override fun areItemsTheSame(other: StatsItem): Boolean {
        return StatsItem.Defaults.hasSameType(this, other)
    }

    override fun areContentsTheSame(other: StatsItem): Boolean {
        return this == other
    }
}
