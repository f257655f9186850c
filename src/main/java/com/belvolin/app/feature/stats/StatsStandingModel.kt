/*
 * One athlete row in the standings, pairing a result with an observable followed flag. Identity
 * compares ibuId, and content uses the data class equals over both fields, so a new flag holder
 * counts as changed content.
 */
package com.belvolin.app.feature.stats

import androidx.lifecycle.LiveData
import app.data.season.CupResultItem
import com.belvolin.app.feature.stats.StatsAdapter.ItemType

data class StatsStandingModel(val info: CupResultItem, val isFollowed: LiveData<Boolean>) : StatsItem {
    override val type: ItemType
        get() = ItemType.ATHLETE

    override fun hasSameContent(other: StatsItem): Boolean {
        return equals(other)
    }

    override fun hasSameIdentity(other: StatsItem): Boolean {
        return StatsItem.Defaults.hasSameType(this, other) && (other as StatsStandingModel).info.ibuId == info.ibuId
    }
}
