package app.live

import android.view.View
import app.ui.EventUpdatesHolder
import app.ui.PendingTextHolder
import com.belvolin.app.feature.loc.LocVenueEventUpdatesViewModel
import ui.eventupdates.WorldEventViewHolder

/**
 * Merged click listener; [kind] selects the action and the types of [owner] and [target]:
 * 2 = organiser overview "event updates" button (EventUpdatesHolder, its item),
 * 3 = follow/unfollow a venue in the event updates list (the venue, WorldEventViewHolder),
 * 0 = range lane row opens the athlete (LeaderboardRangeItemViewModel, ResultViewHolder).
 * No caller builds another kind; one would throw on its click.
 */
class ViewClickListener(val owner: Any, val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> (target as ResultViewHolder).clickListener((owner as LeaderboardRangeItemViewModel).athleteIbuId, owner.leg)
            2 -> (owner as EventUpdatesHolder).onEventUpdatesClicked((target as LocVenueEventUpdatesViewModel).venueId)
            3 -> (target as WorldEventViewHolder).sharedRepository.toggleFollowedVenue((owner as PendingTextHolder).venueId)
            else -> throw IllegalArgumentException("No click action of kind $kind")
        }
    }
}
