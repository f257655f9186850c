package com.belvolin.app.feature.loc

import app.ui.Faq
import com.belvolin.app.feature.loc.LocAdapter.RowType

class FaqItem(val faq: Faq) : LocItem {
  override val viewType: RowType
    get() = RowType.FAQ

  override fun isItemSame(other: LocItem): Boolean = LocItem.LocItemHelper.isSameViewType(this, other)

  /**
   * The cast throws unless other is a FaqItem, so isItemSame must have returned true first.
   */
  override fun isContentSame(other: LocItem): Boolean = (other as FaqItem).faq == faq
}
