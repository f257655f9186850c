/*
 * Wraps one venue as a row of the venue list and ties the row's identity to the venue's id.
 */
package com.belvolin.app.feature.more.venues

import com.belvolin.app.feature.more.venues.VenueItem.VenueItemComparator.isSameViewType
import com.belvolin.app.feature.more.venues.VenueListAdapter.ViewType
import com.belvolin.app.feature.more.venues.VenueListAdapter.ViewType.VENUE
import app.ui.PendingTextHolder

class VenueEntry(val venue: PendingTextHolder) : VenueItem {
    override val type: ViewType
        get() = VENUE

    override fun isSameItem(other: VenueItem) = other is VenueEntry && venue.id == other.venue.id
    /**
     * Content is compared by view type only, so two entries with equal ids count as unchanged.
     */
    override fun hasSameContent(other: VenueItem) = isSameViewType(this, other)
}
