/*
 * A section header row matched by view type; its content matches another header only when both
 * section id and section size agree, read through the casting extension properties below.
 */
package com.belvolin.app.feature.loc

import com.belvolin.app.feature.loc.OverviewAdapter.RowType

class SectionTitleItem(
  val sectionId: Int,
  val sectionSize: Int,
) : LocItem {

  override val viewType: RowType
    get() = RowType.SECTION_TITLE

  override fun isItemSame(other: LocItem): Boolean = LocItem.LocItemHelper.isSameViewType(this, other)

  override fun isContentSame(other: LocItem): Boolean =
    sectionId == other.sectionId && sectionSize == other.sectionSize

  private val LocItem.sectionId
    get() = (this as SectionTitleItem).sectionId

  private val LocItem.sectionSize
    get() = (this as SectionTitleItem).sectionSize
}
