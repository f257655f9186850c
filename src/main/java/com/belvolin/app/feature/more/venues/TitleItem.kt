/*
 * Models the title row of the venue list, which holds no data, so both diff checks compare only
 * view type and any two title items match.
 */
package com.belvolin.app.feature.more.venues

import com.belvolin.app.feature.more.venues.VenueItem.VenueItemComparator.isSameViewType
import com.belvolin.app.feature.more.venues.VenueListAdapter.ViewType
import com.belvolin.app.feature.more.venues.VenueListAdapter.ViewType.TITLE

class TitleItem : VenueItem {
    override val type: ViewType
        get() = TITLE

    override fun isSameItem(other: VenueItem) = isSameViewType(this, other)
    override fun hasSameContent(other: VenueItem) = isSameViewType(this, other)
}
