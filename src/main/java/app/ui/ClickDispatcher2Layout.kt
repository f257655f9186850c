package app.ui

import android.view.View
import com.google.android.material.badge.BadgeUtils

/** Keeps the unread badge of the event updates button placed on the button when it is laid out again. */
class ClickDispatcher2Layout(val holder: EventUpdatesHolder) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        BadgeUtils.setBadgeDrawableBounds(holder.chipGroup, holder.binding.locEventUpdate, holder.binding.progress)
    }
}
