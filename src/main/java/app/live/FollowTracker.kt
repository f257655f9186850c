/*
 * Maintains a LiveData list of LiveItems for followed athletes, fed from two directions.
 * onFollowChanged reconciles the list with a new set of followed ids, and handleEvent updates or
 * appends the item for an event's athlete. Both depend on resolver: onFollowChanged throws through
 * requireNotNull while it is unset, while handleEvent silently does nothing. The init block
 * creates a FollowChangeListener and registers a ChangeObserver on the competition LiveData with
 * observeForever, so no lifecycle removes that observer. An empty result is shown as a single
 * PlaceholderModel, and upsertItem discards items in the NO_ONE_TO_FOLLOW state when it appends a
 * real one.
 */
package app.live

import androidx.lifecycle.MutableLiveData
import app.live2.AthleteEvent
import app.live2.AthleteResultEvent
import app.live2.CompetitionState
import app.prefs.FollowPreferences
import org.slf4j.LoggerFactory

/**
 * Keeps the list items of followed athletes up to date.
 */
class FollowTracker(
    sharedRepository: FollowPreferences,
    competitionConfiguration: MutableLiveData<CompetitionState>,
) {
    /**
     * Must be assigned before onFollowChanged runs; handleEvent returns early while it is null.
     */
    var resolver: LiveSessionCallbacks? = null
    val competition: MutableLiveData<CompetitionState> = competitionConfiguration

    val followedItems: MutableLiveData<List<LiveItem>> = MutableLiveData(emptyList())

    val eventListener: FollowChangeListener

    init {
        this.eventListener = FollowChangeListener(this, 0, sharedRepository)
        competition.observeForever(ChangeObserver(this, 0, sharedRepository))
    }

    companion object {
        private val logger = LoggerFactory.getLogger(FollowTracker::class.java)

        /** Applies a new set of followed item ids. */
        @JvmStatic
        fun onFollowChanged(tracker: FollowTracker, remoteConfig: Set<String>) {
            val config = tracker.competition.value
            // Without a competition state no id can be resolved, so the whole change is dropped,
            // not deferred.
            if (config == null) {
                logger.error("Missed follow change due missing cfg.")
                return
            }
            val resolver = requireNotNull(tracker.resolver)

            val toBeFollowed = remoteConfig.toMutableSet()

            // Keep the items that are still followed; the ids left in the set are new follows.
            val l = ArrayList(tracker.followedItems.value ?: emptyList())
            // The predicate both filters and consumes. Items whose id is in the set stay, and
            // their ids leave toBeFollowed. Example: items {a, b} with set {b, c} keep b and leave
            // {c} to resolve. If two items share an id, only the first survives, because the id is
            // already gone when the second is checked.
            l.retainAll { toBeFollowed.remove(it.itemId) }
            if (l.isEmpty()) {
                // The list is never published empty; a placeholder stands in when nothing is
                // followed.
                l.add(PlaceholderModel())
            }
            // This list is published before the new follows are resolved. Ids for which resolve
            // returns null produce no item.
            tracker.followedItems.value = l

            // Add new follows.
            toBeFollowed.forEach { itemId ->
                resolver.resolve(config, itemId)?.let { event ->
                    tracker.handleEvent(event)
                }
            }
        }
    }

    /**
     * Updates or adds the followed item of the event's athlete.
     */
    fun handleEvent(event: AthleteEvent) {
        val athleteResolver = resolver ?: return
        // Events for athletes the resolver cannot handle are ignored.
        if (athleteResolver.canHandle(event.athlete))
            athleteResolver
                .getLabel(event.athlete)
                .let { itemId ->
                    when (event) {
                        is AthleteResultEvent ->
                            upsertItem(event.athlete.ibuId, itemId, event, event.place, event.penalties)

                        else -> upsertItem(event.athlete.ibuId, itemId, event, null, null)
                    }
                }
    }

    /**
     * Looks up the item by itemId, which is the resolver's label and not aId. An existing item is
     * changed in place, and followedItems is not reassigned on that path.
     */
    fun upsertItem(
        aId: String,
        itemId: String,
        event: AthleteEvent,
        rank: Int?,
        penalties: List<Int>?,
    ) {
        val l = followedItems
        val item =
            l.value?.firstOrNull {
                it.itemId == itemId
            }
        item?.let { liveItem ->
            liveItem.onTrackChanged(event)
            // A new place and penalties are applied only when both are present; non-result events
            // pass nulls, so they update only the track.
            if (penalties != null && rank != null) {
                liveItem.updateSelection(
                    rank,
                    penalties,
                )
            }
            return
        }
        // Not found: drop the placeholder and append a new item.
        ArrayList<LiveItem>().run {
            // Builds a fresh list rather than mutating the current value, and drops items in the
            // NO_ONE_TO_FOLLOW state.
            l.value?.forEach {
                if (it.state != LiveItemState.LiveItemStateBuilder.NO_ONE_TO_FOLLOW)
                    add(it)
            }
            add(
                AthleteItemModel(aId, itemId).apply {
                    onTrackChanged(event)
                    if (penalties != null && rank != null) {
                        updateSelection(
                            rank = rank,
                            penalties = penalties,
                        )
                    }
                },
            )
            // setValue must run on the main thread, per LiveData.
            l.setValue(this)
        }
    }
}
