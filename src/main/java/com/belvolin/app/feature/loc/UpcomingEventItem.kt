/*
 * One upcoming event as a list row, matched by view type. Content compares only start and end
 * dates through casting extension getters, so a change to label, event type, interval text or
 * schedule alone leaves content equal.
 */
package com.belvolin.app.feature.loc

import com.belvolin.app.feature.loc.OverviewAdapter.RowType
import org.joda.time.DateTime

class UpcomingEventItem(
  val id: String,
  val startDate: DateTime,
  val endDate: DateTime,
  val dateIntervalString: String,
  val eventType: String,
  val label: String?,
  val schedule: List<Any?>,
) : LocItem {

  override val viewType: RowType
    get() = RowType.UPCOMING_EVENT

  override fun isItemSame(other: LocItem): Boolean = LocItem.LocItemHelper.isSameViewType(this, other)

  override fun isContentSame(other: LocItem): Boolean =
    startDate == other.startDate && endDate == other.endDate

  private val LocItem.startDate
    get() = (this as UpcomingEventItem).startDate

  private val LocItem.endDate
    get() = (this as UpcomingEventItem).endDate

}
