/*
 * Marks the home list row shown for an empty schedule, with the EMPTY_SCHEDULE view type.
 */
package com.belvolin.app.feature.home

import com.belvolin.app.feature.home.HomeAdapter.ItemType

class EmptyScheduleItem : HomeItem {
    override fun getItemType(): ItemType =
        ItemType.EMPTY_SCHEDULE

    override fun isSameItem(other: HomeItem) = defaultEquals(other)
}
