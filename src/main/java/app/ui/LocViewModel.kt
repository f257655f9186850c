package app.ui
import com.belvolin.app.R

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contentful.AnnouncementRepository
import app.country.IocCountryResolver
import app.data.season.ResultsCache
import app.data.season.SeasonEvent
import app.util.postError
import app.prefs.FollowPreferences
import app.state.WrappedError
import app.ui2.LocalizedDateFormatter
import com.belvolin.app.feature.loc.CardCornersItem
import com.belvolin.app.feature.loc.FaqItem
import com.belvolin.app.feature.loc.LocItem
import com.belvolin.app.feature.loc.NextEventCounterItem
import com.belvolin.app.feature.loc.OverviewTitleItem
import com.belvolin.app.feature.loc.SectionTitleItem
import com.belvolin.app.feature.loc.UpcomingEventItem
import com.belvolin.app.feature.loc.LocVenueEventUpdatesViewModel as VenueEventUpdatesItem
import com.belvolin.app.feature.loc.announcements.LocAnnouncement
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.joda.time.Days
import org.joda.time.DateTime
import org.joda.time.LocalDateTime

class LocViewModel(
	private val savedStateHandle: SavedStateHandle,
	private val competitionRepository: ResultsCache,
	private val contentfulRepository: AnnouncementRepository,
	private val worldDataProvider: IocCountryResolver,
	private val sharedRepository: FollowPreferences,
	private val customDateTimeFormat: LocalizedDateFormatter,
) : ViewModel() {

	val subtitle = MutableLiveData<String>()
	val announcementItems = MutableLiveData<List<LocItem>>(emptyList())
	val announcementsState = MutableLiveData<WrappedError>()

	var overviewTitle: OverviewTitleItem? = null
	/**
	 * Starts at 0 so the countdown stays hidden until an event date has been computed.
	 */
	private val countdownItem = NextEventCounterItem().apply { counter = 0 }
	private val summaryItem = VenueEventUpdatesItem()
	var announcements = emptyList<LocAnnouncement>()

	private val separator = CardCornersItem()
	private val emptyHeader = SectionTitleItem(R.drawable.ic_overview_event, R.string.no_organizer_events_heading)
	private val selectedHeader = SectionTitleItem(R.drawable.ic_overview_event, R.string.announcement_event_heading)
	private var selectedAnnouncement: UpcomingEventItem? = null

	private var upcomingAnnouncements = emptyList<UpcomingEventItem>()
	private val otherHeader = SectionTitleItem(R.drawable.ic_baseline_auto_stories_24, R.string.page_title_past_events)
	private var pastAnnouncements = emptyList<FaqItem>()

	private var announcementsJob: Job? = null

	init {
		viewModelScope.launch {
			// Without an organizerId nothing is loaded and announcementItems stays empty.
			val organizerId = savedStateHandle.get<String>("organizerId") ?: return@launch

			combine(
				competitionRepository.fetchOrganizer(organizerId),
				contentfulRepository.fetchVenueInfo(organizerId)
			) { a, b -> a to b }
				.catch { postError(it, liveData = announcementsState) }
				.collect { (organizer, venueInfo) ->
					subtitle.postValue(venueInfo?.heroImage)
					overviewTitle = OverviewTitleItem(
						organizer,
						MutableLiveData(sharedRepository.isOrganizerFollowed(organizer.organizerId)),
						venueInfo?.subtitle,
						worldDataProvider.getFlagIconResId(organizer.nat),
					)

					// Find next upcoming event
					val today = DateTime()
					val nextEvent = organizer.events
						.firstOrNull { it.eventStart.isAfter(today) }

					countdownItem.counter = nextEvent?.let {
						Days.daysBetween(today, it.eventStart).days
					}

					// Upcoming events/announcements
					val events = organizer.events.sortedBy(SeasonEvent::eventStart)
					val fetched = events.map { event ->
						val ann = venueInfo?.events
							?.firstOrNull { it.eventId == event.id }

						UpcomingEventItem(
							event.id,
							event.eventStart,
							event.eventEnd,
							customDateTimeFormat.formatRange(event.eventStart, event.eventEnd),
							event.eventType,
							ann?.ticketingUrl,
							emptyList(),
						)
					}
					// An event is running when the local time lies strictly between its start and end
					val now = LocalDateTime()
					selectedAnnouncement = fetched.firstOrNull { item ->
						now > LocalDateTime(item.startDate.millis, item.startDate.chronology) &&
							now < LocalDateTime(item.endDate.millis, item.endDate.chronology)
					}
					// The running event is left out of the upcoming list, which keeps at most the
					// first two by start date.
					val upcoming = fetched.filter { it.id != selectedAnnouncement?.id }
					upcomingAnnouncements = if (upcoming.size > 2) upcoming.take(2) else upcoming

					// FAQ entries
					pastAnnouncements = venueInfo?.faqs?.map(::FaqItem) ?: emptyList()

					// Venue info banner
					summaryItem.venueId = organizer.organizerId
					val isFollowed = sharedRepository.isOrganizerFollowed(organizerId)

					summaryItem.isLoading.postValue(isFollowed)

					// Fetch Contentful announcement
					getAnnouncements(organizerId)
				}
		}
	}

	fun getAnnouncements(organizerId: String) {
		// A running collection is never restarted, so later emissions of the organizer/venue flow
		// do not open a second announcements stream while the first is still active.
		if (announcementsJob?.isActive == true) {
			return
		}

		announcementsJob = viewModelScope.launch {
			contentfulRepository.fetchAnnouncements(listOf(organizerId))
				.catch {
					// The list is still rebuilt after a failure, keeping the last received
					// announcements on screen.
					announcementsState.postValue(WrappedError(it))
					rebuildItems()
				}
				.collect { result ->
					announcements = result

					// Populate separate unread / pending counts
					summaryItem.unreadCount = result.count {
						!sharedRepository.isAnnouncementSeen(it.id)
					}
					// pendingCount counts every announcement, while unreadCount excludes those
					// already marked seen.
					summaryItem.pendingCount = result.size

					rebuildItems()
				}
		}
	}

	private fun rebuildItems() {
		// Nothing is published until the first organizer emission has set the header; an earlier
		// call is a no-op.
		val header = overviewTitle ?: return
		val fetchedSelectedAnnouncement = selectedAnnouncement

		val list = mutableListOf<LocItem>()

		list += header

		// The venue summary replaces the countdown only while an event is running.
		if (fetchedSelectedAnnouncement == null) {
			// Null means no future event. The value is 0 when the start is under 24 hours away,
			// because daysBetween truncates (30 hours ahead gives 1), so the countdown is hidden
			// on the last day.
			countdownItem.counter?.takeIf { it > 0 }?.let {
				list += countdownItem
			}
		} else {
			list += summaryItem
		}

		if (fetchedSelectedAnnouncement != null) {
			list += separator
			list += selectedHeader
			list += fetchedSelectedAnnouncement
		} else if (upcomingAnnouncements.isNotEmpty()) {
			list += separator
			list += emptyHeader
			list += upcomingAnnouncements
		}

		if (pastAnnouncements.isNotEmpty()) {
			list += otherHeader
			list += pastAnnouncements
		}

		val isFollowed = sharedRepository.isOrganizerFollowed(header.organizer.organizerId)
		// These use setValue, so rebuildItems must run on the main thread, as the viewModelScope
		// collectors do.
		header.isFollowing.value = isFollowed
		summaryItem.isLoading.value = isFollowed

		announcementItems.value = list
	}

	/** The event updates row; the fragment's followed-venues observer sets its loading flag. */
	val venueEventUpdates get() = summaryItem

	/** Seen announcements changed: recounts the unread ones and republishes the rows. */
	fun refreshUnreadCount() {
		summaryItem.unreadCount = announcements.count { !sharedRepository.isAnnouncementSeen(it.id) }
		rebuildItems()
	}
}
