package com.belvolin.app.feature.more.eventupdates

import app.ui.PendingTextHolder

class VenueItem(
    val venue: PendingTextHolder,
) : UpdateItem {
    override val type = UpdatesAdapter.ItemType.VENUE

    override fun isSameItem(other: UpdateItem): Boolean {
        // The cast assumes `other` is a VenueItem. Identity is the venue text alone.
        return venue.text == (other as VenueItem).venue.text
    }

    /**
     * Content always counts as unchanged, so a matched VenueItem is never rebound.
     */
    override fun hasSameContent(other: UpdateItem): Boolean {
        return areSameType(other)
    }
}
