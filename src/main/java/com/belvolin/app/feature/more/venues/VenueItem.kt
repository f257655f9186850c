package com.belvolin.app.feature.more.venues

import com.belvolin.app.feature.more.venues.VenueListAdapter.ViewType
import app.ui2.DiffItem

sealed interface VenueItem : DiffItem<VenueItem> {
    val type: ViewType

    /**
     * Shared by row types whose identity rests on the view type alone.
     */
    object VenueItemComparator {
        /**
         * Two items match when they share the same view type
         */
        fun isSameViewType(a: VenueItem, b: VenueItem) = a.type == b.type
    }
}
