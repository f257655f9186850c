/*
 * Applies each value an observer emits to a receiver held as Any, using the branch that the
 * integer id selects. Each branch casts both the value and the receiver to the types it expects. A
 * mismatched pairing of id and receiver therefore fails with a ClassCastException when a value
 * arrives, not at construction. The branches push lists into adapters, set the state of a bottom
 * sheet, back callback or button, log one analytics screen view, rebuild a results table, or
 * forward a selected season. Any id outside 0 to 6 reaches the last branch.
 */
package app.ui

import android.graphics.Rect
import androidx.core.content.ContextCompat
import app.athlete2.AthleteProfileStatsViewModel
import app.core.AnalyticsScreen
import more.ButtonItem
import app.ui3.ScrollDividerBinding
import app.ui2.TableRowsUpdater
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.belvolin.app.feature.athleteProfile.allResults.AthleteAllResultsFragment
import com.belvolin.app.feature.loc.LocItem
import com.belvolin.app.feature.loc.LocOverviewAdapter
import com.belvolin.app.feature.more.MoreFragment
import com.belvolin.app.feature.onboarding.welcome.WelcomeFragment
import com.belvolin.app.feature.race.RaceFragment
import com.belvolin.app.feature.race.RaceViewModel

/**
 * Function shared by several observers; [id] selects the action run on [target], e.g.
 *
 *     { adapter.submitList(it) }
 */
class ActionLambda(
    private val id: Int,
    private val target: Any,
) : ((Any?) -> Unit) {

    /**
     * The suppression covers the generic List casts in branches 0 and 6. Because of erasure, only
     * List itself is checked at run time and the element types are not.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (id) {
            0 -> {
                val list = p1 as List<LocItem>
                (target as LocOverviewAdapter).submitList(list)
            }
            // Only directions that are NavDirections reach the view model. The safe cast drops any
            // other result of makeDirections, including null.
            1 -> { val item = p1 as ButtonItem
                val vm = (target as MoreFragment).viewModel
                (item.makeDirections() as? androidx.navigation.NavDirections)?.let { vm.onAction(it) }
            }
            2 -> {
                val p1 = p1 as Boolean
                val bottomSheetBehavior = target as BottomSheetBehavior<*>
                // true expands the sheet. false hides it completely rather than collapsing it to
                // its peek height.
                bottomSheetBehavior.state = if (p1) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HIDDEN
            }
            3 -> {
                val owner = target as androidx.activity.OnBackPressedCallback
                // The callback intercepts back presses only while the last emitted value was true.
                owner.isEnabled = p1 as Boolean
            }
            4 -> {
                val state = p1 as RaceViewModel.ToggleState
                val fragment = target as RaceFragment
                // The initialized flag makes this one-shot. Only the first state seen while the
                // flag is false logs a screen view, and later states are ignored.
                if (!fragment.initialized) {
                    val raceId = fragment.navArgs.raceId
                    // active wins over visible. active=true and visible=true logs RACE_DURING.
                    // active=false and visible=true logs RACE_BEFORE. Both false logs RACE_AFTER.
                    if (state.active) {
                        fragment.appAnalytics.logScreenView(AnalyticsScreen.RACE_DURING, raceId)
                    } else if (state.visible) {
                        fragment.appAnalytics.logScreenView(AnalyticsScreen.RACE_BEFORE, raceId)
                    } else {
                        fragment.appAnalytics.logScreenView(AnalyticsScreen.RACE_AFTER, raceId)
                    }
                    fragment.initialized = true
                }
            }
            5 -> {
                val enabled = p1 as Boolean
                (target as ScrollDividerBinding).button.isEnabled = enabled
            }
            6 -> { val list = p1 as List<app.data.season.AthleteProfile.RecentResult>
                val vm = target as AthleteAllResultsFragment.ResultsTableAdapter
                val container = vm.table
                // A missing header gives 0, and a missing footer gives childCount. Only children
                // strictly between the header and the footer are removed (from 0 when there is no
                // header), going backwards so indices still to visit don't shift. For example, a
                // header at 0 and a footer at 5 removes 4, 3, 2, 1.
                val start = vm.headerView?.let { container.indexOfChild(it) } ?: 0
                val end = vm.footerView?.let { container.indexOfChild(it) } ?: container.childCount
                // drop the rows between the header and the footer
                for (index in end - 1 downTo start + (if (vm.headerView != null) 1 else 0)) {
                    container.removeViewAt(index)
                }
                val padding = Rect()
                val dividerRes = vm.dividerRes
                // A dividerRes of 0 means no divider. Otherwise the drawable is loaded and its
                // padding is copied into the Rect, which stays all zeros when there is no divider.
                val divider = if (dividerRes != 0) ContextCompat.getDrawable(vm.context, dividerRes) else null
                divider?.getPadding(padding)
                // with a divider every row takes two child slots
                val rowStep = if (divider != null) 2 else 1
                // No rows are added here. The list, the start index, the step, the divider and its
                // padding go to a TableRowsUpdater, which is set as the row adapter's bind
                // callback.
                vm.rowAdapter.setOnBind(TableRowsUpdater(list, vm, start, rowStep, divider, padding))
            }
            else -> { val vm = target as AthleteProfileStatsViewModel
                // A null season is forwarded as an empty string.
                vm.setSelectedSeason((p1 as String?) ?: "")
            }
        }
    }

}
