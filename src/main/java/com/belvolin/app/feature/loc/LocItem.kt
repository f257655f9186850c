package com.belvolin.app.feature.loc

import app.ui2.DiffItem
import com.belvolin.app.feature.loc.OverviewAdapter.RowType

interface LocItem : DiffItem<LocItem> {

  /**
   * Each class shown returns one constant type, so isItemSame treats any two items of one class as
   * the same row.
   */
  val viewType: RowType

  fun isItemSame(other: LocItem): Boolean

  fun isContentSame(other: LocItem): Boolean

  override fun isSameItem(other: LocItem): Boolean = isItemSame(other)

  override fun hasSameContent(other: LocItem): Boolean = isContentSame(other)

  object LocItemHelper {

    // Two items are the same row when they share a view type
    fun isSameViewType(item: LocItem, other: LocItem): Boolean =
      item.viewType == other.viewType
  }
}
