/*
 * Marks the background header row of the home list with the BACKGROUND_TOP_ELEMENT view type.
 */
package com.belvolin.app.feature.home

import com.belvolin.app.feature.home.HomeAdapter.ItemType

class BackgroundTopItem : HomeItem {
    override fun getItemType(): ItemType =
        ItemType.BACKGROUND_TOP_ELEMENT

    override fun isSameItem(other: HomeItem) = defaultEquals(other)
}
