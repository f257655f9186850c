/*
 * A view-more row whose content check reuses the default ListItem item comparison.
 */
package com.belvolin.app.feature.athletes

import com.belvolin.app.feature.athletes.AthletesAdapter.ViewType

class ViewMoreItem : ListItem {
    override fun areContentsTheSame(other: ListItem) = super.areItemsTheSame(other)

    override fun getViewType() = ViewType.VIEW_MORE
}
