/*
 * Wraps a sponsor binder as a list row. Any two sponsor rows share identity, while content uses
 * the default equals, so two rows match only if they are the same instance.
 */
package com.belvolin.app.feature.stats

import com.belvolin.app.feature.stats.StatsAdapter.ItemType
import sponsors.SponsorViewBinder

class SponsorItem(val model: SponsorViewBinder) : StatsItem {
    override val type: ItemType
        get() = ItemType.SPONSOR

    override fun hasSameContent(other: StatsItem): Boolean {
        return equals(other)
    }

    override fun hasSameIdentity(other: StatsItem): Boolean {
        return StatsItem.Defaults.hasSameType(this, other)
    }
}
