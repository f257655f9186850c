/*
 * Holds the season events shown on the home timeline and turns them into selectable items for
 * LiveData observers. The init block loads the season; applyEventType filters and numbers events
 * and picks one to select; selectItem marks it and publishes the list framed by two placeholders.
 * A filter chosen before events arrive is only stored, then reapplied once loading completes.
 */
package app.timeline

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.season.AnyEventType
import app.data.season.DiffableItem
import app.data.season.NamedEventFilter
import app.data.season.ResultsCache
import app.data.season.SeasonEvent
import app.data.season.SeasonEventPlaceholder
import app.util.ErrorReporter
import app.home.nav.TimelineEventItem
import app.state.WrappedError
import app.ui2.LocalizedDateFormatter
import com.belvolin.app.feature.home.HomeAdapter
import com.belvolin.app.feature.home.HomeItem
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class TimelineViewModel(
  val competitionRepository: ResultsCache,
  val customDateTimeFormat: LocalizedDateFormatter
) : ViewModel(), HomeItem {

  /**
   * Last filter passed to applyEventType, kept so a later load of events can reapply it.
   */
  var currentEventType: NamedEventFilter? = null
  var events = emptyList<SeasonEvent>()
  var timelineItems = emptyList<TimelineEventItem>()

  val favoriteFilter = SeasonEventPlaceholder()
  val secondaryFilter = SeasonEventPlaceholder()

  val timelineItemsData = MutableLiveData<List<DiffableItem>>()
  val seasonData = MutableLiveData<WrappedError>()
  /**
   * Holds the item marked by selectItem, or null when no id matched.
   */
  val selectedItemData = MutableLiveData<TimelineEventItem?>(null)

  init {
    viewModelScope.launch {
      flow { competitionRepository.loadSeasonResults(this, viewModelScope, null) }
        .catch { t -> ErrorReporter.postError(t, null, 2, seasonData) }
        .collect {
          events = it
        }
      // Runs only after the flow completes, so a filter set while loading is applied to the fresh
      // events.
      currentEventType?.let { type -> applyEventType(type) }
    }
  }

  fun applyEventType(eventType: NamedEventFilter) {
    currentEventType = eventType
    // With no events only the filter is stored; timelineItems and the LiveData keep their old
    // values.
    if (events.isEmpty()) return
    // Under AnyEventType no item gets a running number.
    val isSingleEventType = eventType is AnyEventType
    var preSelectedId: String? = null

    // Read before timelineItems is replaced so the selection can survive a filter change.
    val previousSelection = timelineItems.firstOrNull { it.selected }

    // Items with this type code get no running number
    var eventNumber = 0
    timelineItems = events
      .filter { eventType.matches(it) }
      .map {
        // Such items do not advance eventNumber, so others stay consecutive: types A, this code, B
        // give numbers 1, null, 2.
        if (it.eventType == "BTSWRLCH") {
          TimelineEventItem(
            it,
            customDateTimeFormat.formatRange(it.firstCompetitionStart, it.eventEnd),
            null,
            true
          )
        } else {
          eventNumber++
          TimelineEventItem(
            it,
            customDateTimeFormat.formatRange(it.firstCompetitionStart, it.eventEnd),
            if (!isSingleEventType) eventNumber else null,
            false
          )
        }
      }

    // The old selection is kept only if its event still passes the new filter.
    if (previousSelection != null) {
      preSelectedId =
        if (timelineItems.any { it.seasonEvent.id == previousSelection.seasonEvent.id })
          previousSelection.seasonEvent.id
        else null
    }

    // An event counts as running if flagged current or if now lies between its first competition
    // start and its end; failing that, the earliest event starting after now is taken.
    val now = DateTime()
    val currentEvent = timelineItems.firstOrNull { event ->
      event.seasonEvent.isCurrent || event.seasonEvent.firstCompetitionStart.isBefore(now) && event.seasonEvent.eventEnd.isAfter(now)
    } ?: timelineItems.sortedWith(compareBy { it.seasonEvent.firstCompetitionStart }).firstOrNull { event -> event.seasonEvent.firstCompetitionStart.isAfter(now) }

    val lastEvent = timelineItems.lastOrNull()

    // Prefer the running event, then the kept selection, then the last item
    selectItem(
      currentEvent?.seasonEvent?.id
        ?: preSelectedId
        ?: lastEvent?.seasonEvent?.id
    )
  }

  fun selectItem(selectedItemId: String?) {
    // A null or unmatched id clears every selection and publishes null.
    val selectedItem = if (selectedItemId == null) null
    else timelineItems.firstOrNull { selectedItemId == it.seasonEvent.id }
    timelineItems.forEach { it.selected = false }
    selectedItem?.selected = true

    selectedItemData.setValue(selectedItem)
    timelineItemsData.setValue(
      listOf(favoriteFilter) + timelineItems + listOf(secondaryFilter)
    )
  }

  override fun getItemType() = HomeAdapter.ItemType.TIMELINE

  override fun isSameItem(other: HomeItem): Boolean =
    super.isSameItem(other)

  override fun hasSameContent(other: HomeItem): Boolean =
    super.hasSameContent(other)

  /**
   * Equality and hashCode depend only on the timelineItemsData instance, not on events or
   * selection.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    if (timelineItemsData != (other as TimelineViewModel).timelineItemsData) return false
    return true
  }

  override fun hashCode() = timelineItemsData.hashCode() * 31
}
