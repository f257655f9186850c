/*
 * Loading row with no data: any two loading rows match as both the same item and the same content.
 */
package com.belvolin.app.feature.athletes

class LoadingIndicatorItem : ListItem {
    override fun getViewType() = AthletesAdapter.ViewType.LOADING_INDICATOR

    override fun isItemSame(other: ListItem) = isViewTypeSame(other)

    override fun isContentSame(other: ListItem) = isViewTypeSame(other)
}
