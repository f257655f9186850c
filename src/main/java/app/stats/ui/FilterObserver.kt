/*
 * Observes a LiveData for one row holder and applies each new value according to mode, casting
 * both the value and the holder to the types that mode expects.
 */
package app.stats.ui

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.contentful.AnnouncementRepository
import app.home.nav.HomeHeaderViewHolder
import com.google.android.material.badge.BadgeUtils

/**
 * Mode passed by FilterTitleHolder; in this mode the value must be a String.
 */
const val FILTER_TITLE: Int = 0

// FILTER_TITLE shows the filter title; any other mode updates the header badge.
class FilterObserver(
    private val holder: RecyclerView.ViewHolder,
    private val mode: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (mode) {
            FILTER_TITLE -> {
                val query = t as String
                (holder as FilterTitleHolder).binding.filterTitle.text = query
            }

            else -> {
                // Any other mode expects a pair of venue announcement counts and a list, and a
                // null counts entry is read as zero unread.
                val (counts, items) = t as Pair<AnnouncementRepository.VenueAnnouncementCounts?, List<*>?>
                val unseen = if (counts != null) counts.unreadCount else 0
                val header = holder as HomeHeaderViewHolder
                // Example: 3 unread with a non-empty list shows a badge numbered 3; zero unread,
                // or a null or empty list, hides it.
                if (items != null && items.isNotEmpty() && unseen > 0) {
                    header.badgeDrawable.setNumber(unseen)
                    header.badgeDrawable.setVisible(true)
                    header.badgeDrawable.alpha = 255
                    BadgeUtils.attachBadgeDrawable(header.badgeDrawable, header.menuButton, null)
                } else {
                    header.badgeDrawable.setVisible(false)
                    header.badgeDrawable.alpha = 0
                }
            }
        }
    }
}
