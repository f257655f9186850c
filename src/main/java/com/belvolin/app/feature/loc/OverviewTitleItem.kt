package com.belvolin.app.feature.loc

import androidx.lifecycle.MutableLiveData
import app.data.season.Organizer
import com.belvolin.app.feature.loc.OverviewAdapter.RowType

class OverviewTitleItem(
  val organizer: Organizer,
  val isFollowing: MutableLiveData<Boolean?>,
  val subtitle: String?,
  val itemCount: Int,
) : LocItem {

  override val viewType: RowType
    get() = RowType.OVERVIEW_TITLE

  override fun isItemSame(other: LocItem): Boolean = LocItem.LocItemHelper.isSameViewType(this, other)

  /**
   * Two title rows count as the same content when subtitle and itemCount match; organizer and
   * isFollowing are not compared.
   */
  override fun isContentSame(other: LocItem): Boolean =
    other is OverviewTitleItem && subtitle == other.subtitle && itemCount == other.itemCount
}
