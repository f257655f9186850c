package app.ui

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.belvolin.app.R
import com.belvolin.app.feature.loc.LocVenueEventUpdatesViewModel as LocEventUpdatesItem
import com.belvolin.app.feature.more.eventupdates.VenueItem
import app.ui2.DiffItem
import app.ui3.WorldEventBinding as ItemFollowVenueBinding
import ui.eventupdates.WorldEventViewHolder as FollowVenueHolder

// Applies an observed value to a holder for the given item; kind selects the holder type.
class FollowStateObserver<T>(
    val holder: RecyclerView.ViewHolder,
    val item: DiffItem<*>,
    val kind: Int,
) : Observer<T> {
    override fun onChanged(value: T) {
        // Kind 0 expects a Boolean, an EventUpdatesHolder and a LocEventUpdatesItem. Every other
        // kind expects a Set, a FollowVenueHolder and a VenueItem.
        when (kind) {
            0 -> {
                val isFollowed = value as Boolean
                val eventUpdatesHolder = holder as EventUpdatesHolder
                val badge = eventUpdatesHolder.chipGroup
                val eventUpdates = item as LocEventUpdatesItem
                // The count is set even when not followed; visibility is decided below.
                badge.number = eventUpdates.unreadCount
                val showIcon = isFollowed && eventUpdates.unreadCount > 0
                eventUpdatesHolder.chipGroup.setVisible(showIcon)
                // Followed with 3 unread gives alpha 255. Not followed, or 0 unread, gives alpha
                // 0, which hides the badge but keeps it attached.
                eventUpdatesHolder.chipGroup.setAlpha(if (isFollowed && eventUpdates.unreadCount > 0) 255 else 0)
                // Button visibility depends only on pendingCount, never on the observed value.
                eventUpdatesHolder.binding.locEventUpdate.visibility =
                    if (eventUpdates.pendingCount > 0) View.VISIBLE else View.GONE
            }
            else -> {
                val followedVenues = value as Set<*>
                // Membership is tested by venueId. Set elements of a different type never match,
                // so the button shows as off.
                val on = followedVenues.contains((item as VenueItem).venue.venueId)
                val venueHolder = holder as FollowVenueHolder
                val followButton = (venueHolder.binding as ItemFollowVenueBinding).followButton
                followButton.text = venueHolder.itemView.context.getString(
                    if (on) R.string.loc_follow_venue else R.string.loc_unfollow_venue
                )
                followButton.isSelected = on
            }
        }
    }
}
