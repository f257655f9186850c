package com.belvolin.app.feature.more.eventupdates

import app.ui.PendingTextHolder

class VenueItem(
    val venue: PendingTextHolder,
) : UpdateItem {
    override val type = UpdatesAdapter.ItemType.VENUE

    override fun isSameItem(other: UpdateItem): Boolean {
        // Only a VenueItem can match. Identity is the venue text alone.
        return other is VenueItem && venue.text == other.venue.text
    }

    /**
     * Content always counts as unchanged, so a matched VenueItem is never rebound.
     */
    override fun hasSameContent(other: UpdateItem): Boolean {
        return areSameType(other)
    }
}
