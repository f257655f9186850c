package com.belvolin.app.feature.athletes

import app.ui2.DiffItem

interface ListItem : DiffItem<ListItem> {
    fun getViewType(): AthletesAdapter.ViewType
    /**
     * Several items use a matching view type alone as their identity.
     */
    fun isViewTypeSame(other: ListItem) = getViewType() == other.getViewType()
}
