/*
 * Sponsor row: any two share one slot, but content matches only the same instance, so a new one
 * rebinds.
 */
package com.belvolin.app.feature.athletes

import sponsors.SponsorViewBinder

class SponsorItem(val model: SponsorViewBinder) : ListItem {
    override fun getViewType() = AthletesAdapter.ViewType.SPONSOR

    override fun isItemSame(other: ListItem) = isViewTypeSame(other)

    override fun isContentSame(other: ListItem) = equals(other)

}
