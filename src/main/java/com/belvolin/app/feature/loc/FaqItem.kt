/*
 * Wraps one FAQ entry as a list row; rows match by view type, and content compares the wrapped
 * entries with equals.
 */
package com.belvolin.app.feature.loc

import app.venue.LocVenueInfo
import com.belvolin.app.feature.loc.OverviewAdapter.RowType

class FaqItem(val faq: LocVenueInfo.FaqItem) : LocItem {
  override val viewType: RowType
    get() = RowType.FAQ

  override fun isItemSame(other: LocItem): Boolean = LocItem.LocItemHelper.isSameViewType(this, other)

  override fun isContentSame(other: LocItem): Boolean = (other as FaqItem).faq == faq
}
