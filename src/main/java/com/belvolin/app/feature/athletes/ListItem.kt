/*
 * Row contract for the athletes list: each row names its ViewType, default identity is a matching
 * type, default content is equality, and the DiffItem hooks forward through these.
 */
package com.belvolin.app.feature.athletes

import app.ui2.DiffItem

interface ListItem : DiffItem<ListItem> {
    fun getViewType(): AthletesAdapter.ViewType
    fun isViewTypeSame(other: ListItem) = getViewType() == other.getViewType()

    fun isItemSame(other: ListItem) = isViewTypeSame(other)
    fun isContentSame(other: ListItem) = this == other
    fun areItemsTheSame(other: ListItem) = isItemSame(other)
    fun areContentsTheSame(other: ListItem) = isContentSame(other)
    override fun isSameItem(other: ListItem) = areItemsTheSame(other)
    override fun hasSameContent(other: ListItem) = areContentsTheSame(other)
}
