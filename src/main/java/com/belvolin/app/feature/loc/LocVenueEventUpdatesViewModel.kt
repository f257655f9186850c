/*
 * Holds a venue id, unread and pending counts and a loading flag as one mutable list row. Rows
 * match by view type, and content is compared through the value-based equals below, so the result
 * reflects the field values at the moment of comparison.
 */
package com.belvolin.app.feature.loc

import androidx.lifecycle.MutableLiveData
import com.belvolin.app.feature.loc.OverviewAdapter.RowType

class LocVenueEventUpdatesViewModel : LocItem {

  var venueId: String? = null

  var unreadCount: Int = 0

  var pendingCount: Int = 0

  /**
   * equals and hashCode read the LiveData's current value, so posting a new value changes both.
   */
  val isLoading: MutableLiveData<Boolean?> = MutableLiveData(false)

  override val viewType: RowType
    get() = RowType.VENUE_EVENT_UPDATES

  override fun isItemSame(other: LocItem): Boolean = LocItem.LocItemHelper.isSameViewType(this, other)

  override fun isContentSame(other: LocItem): Boolean =
    LocItem.LocItemHelper.isSameViewType(this, other) &&
      this == other

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other?.javaClass != javaClass) {
      return false
    }

    other as LocVenueEventUpdatesViewModel

    if (unreadCount != other.unreadCount) {
      return false
    }
    if (pendingCount != other.pendingCount) {
      return false
    }
    if (isLoading.value != other.isLoading.value) {
      return false
    }
    if (venueId != other.venueId) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {
    // The fields are folded with multiplier 31: unreadCount 2, pendingCount 1, a null flag and a
    // null venueId give 2, then 63, then 1953, then 60543.
    var result = unreadCount
    result = 31 * result + pendingCount
    result = 31 * result + (isLoading.value?.hashCode() ?: 0)
    result = 31 * result + (venueId?.hashCode() ?: 0)
    return result
  }
}
