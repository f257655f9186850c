package com.belvolin.app.feature.loc

import com.belvolin.app.feature.loc.OverviewAdapter.RowType

class NextEventCounterItem : LocItem {

  var counter: Int? = null

  override val viewType: RowType
    get() = RowType.NEXT_EVENT_COUNTER

  override fun isItemSame(other: LocItem): Boolean = LocItem.LocItemHelper.isSameViewType(this, other)

  /**
   * The counter is mutable, so two counter rows count as the same content only when their counters match.
   */
  override fun isContentSame(other: LocItem): Boolean = LocItem.LocItemHelper.isSameViewType(this, other) &&
    other is NextEventCounterItem && counter == other.counter
}
