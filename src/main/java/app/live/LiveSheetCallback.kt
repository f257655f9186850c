/*
 * Reacts to bottom sheet state changes on the live screen. It stores each new state in the view
 * model and enables the back callback only while the sheet is fully expanded. Expanding applies
 * the pending configuration and logs a leaderboard analytics event. Collapsing or half expanding
 * adjusts the bottom padding, with the last flag true only when collapsed, then clears
 * configApplied and calls onStart on every visible leaderboard item. Dragging, settling and hidden
 * states only update the stored state and the back callback.
 */
package app.live

import android.view.View
import app.core.AnalyticsScreen
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.belvolin.app.feature.live.LiveFragment

/** Bottom sheet callback of the live screen. */
class LiveSheetCallback(
    val migrated: LiveFragment,
    val listener: BottomSheetBackCallback,
    val behaviour: BottomSheetBehavior<*>,
    val collapseOffset: Float,
    val primary: View,
    val secondary: View,
) : BottomSheetBehavior.BottomSheetCallback() {
    /**
     * Slide offsets are ignored; all the work happens on state changes.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        migrated.run {
            liveViewModel.sheetState = newState
            val expanded = newState == BottomSheetBehavior.STATE_EXPANDED
            listener.isEnabled = expanded
            if (expanded) {
                applyPendingConfig(behaviour)
                appAnalytics.logEvent(AnalyticsScreen.LIVE_DURING_LEADERBOARDS, navArgs.eventId)
            } else when (newState) {
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    LiveFragment.applyBottomPadding(collapseOffset, primary, secondary, true)
                    val viewModel = leaderboardViewModel
                    // The collapsed and half-expanded branches differ only in the padding flag
                    // passed above.
                    viewModel.configApplied = false
                    for (entry in viewModel.visibleItems) {
                        entry.onStart()
                    }
                }
                BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                    LiveFragment.applyBottomPadding(collapseOffset, primary, secondary, false)
                    val viewModel = leaderboardViewModel
                    viewModel.configApplied = false
                    for (entry in viewModel.visibleItems) {
                        entry.onStart()
                    }
                }
            }
        }
    }
}
