package com.belvolin.app.feature.home

import app.ui2.DiffItem

interface HomeItem: DiffItem<HomeItem> {
    fun getItemType(): HomeAdapter.ItemType

    /**
     * Two items count as equal in content whenever their types match. No other field is compared.
     */
    override fun hasSameContent(other: HomeItem): Boolean {
        return this.getItemType() == other.getItemType()
    }

    /** Items of the same type stand for the same row. */
    override fun isSameItem(other: HomeItem): Boolean = getItemType() == other.getItemType()

    /** Plain equals, for items that define it. */
    fun defaultEquals(other: HomeItem): Boolean = this == other
}
