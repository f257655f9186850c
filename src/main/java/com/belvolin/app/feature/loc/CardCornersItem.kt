/*
 * A fixed list row identified by its view type; without an equals override, content matches only
 * the same instance.
 */
package com.belvolin.app.feature.loc

import com.belvolin.app.feature.loc.OverviewAdapter.RowType

class CardCornersItem : LocItem {
  override val viewType: RowType
    get() = RowType.CARD_CORNERS

  override fun isItemSame(other: LocItem): Boolean = LocItem.LocItemHelper.isSameViewType(this, other)

  override fun isContentSame(other: LocItem) = this == other
}
