package com.belvolin.app.feature.home

import androidx.lifecycle.z_2

/**
 * Always reports EMPTY_TIMELINE, so the adapter binds it with a DetailsViewHolder.
 */
class EmptyTimelineItem(val selectedCup: z_2, val selectedSeason: z_2): HomeItem {
    override fun getItemType(): HomeAdapter.ItemType {
        return HomeAdapter.ItemType.EMPTY_TIMELINE
    }
}
