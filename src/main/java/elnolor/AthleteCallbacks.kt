/*
 * Turns one class into several unrelated one-argument callbacks, chosen by kind, each casting
 * target and the argument to the types that branch expects. Kind 0 moves the live athlete screen
 * to another team position and restarts shooting updates for the athlete there. Kind 1 submits a
 * list to a RowAdapter. Kind 2 opens or hides a bottom sheet. Kind 3 stores a chosen country in
 * the sign-up view model. Any other kind forwards a season choice from a filter item.
 */
package elnolor

import androidx.lifecycle.viewModelScope
import app.feature.choices.RowAdapter
import app.stats.ui.FilterAdapter
import app.stats.ui.ListItem as FilterItem
import app.stats.ui.TwoColumnChoiceItem
import app.live2.LiveTeam
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.belvolin.app.feature.live.athlete.ElnoLorFragment
import com.belvolin.app.feature.signin.RegisterAccountFragment

class AthleteCallbacks(
    val kind: Int,
    val target: Any,
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val intValue = o as Int
                val vm = (target as ElnoLorFragment).viewModel
                // With no team item there is nothing to switch, so the call is dropped.
                val q = vm.team ?: return
                val g = q.position
                // Choosing the position already shown is ignored while its shooting updates are
                // running.
                if (intValue == g && vm.shootingState.isActive()) {
                    return
                }
                // No switch happens while team data is still loading.
                if (vm.teamState.isActive()) {
                    return
                }
                val f1 = ArrayList<com.belvolin.app.feature.live.athlete.AthleteItemViewModel>()
                val q1 = vm.team
                if (q1 != null) {
                    f1.add(q1)
                }
                // The list is cut back to just the team item, so the old athlete's rows vanish
                // before the new ones load.
                vm.items.value = f1
                // The position is stored before the bounds check, so an out-of-range choice is
                // still recorded while updates stop.
                q.position = intValue
                val t = vm.session!!.athleteIbuTeams[vm.athleteIbuId]!! as LiveTeam
                val g1 = t.athletes
                // Positions are 1-based: with 4 athletes, position 4 reads index 3 and position 5
                // stops shooting updates. Position 0 or below is not caught here and fails in the
                // index below.
                if (intValue > g1.size) {
                    vm.shootingState.stop()
                    return
                }
                val athlete = t.athletes[intValue - 1]
                val b = athlete.ibuId
                vm.athleteIbuId = b
                val n1 = vm.sessionIdentifier!!
                // The restart runs in the view model's scope with the session identifier and ibuId
                // read above, so later changes to the view model do not affect this run.
                vm.shootingState.restart(vm.viewModelScope) {
                    LaunchWatchContinuation(vm, n1, b, intValue).invoke(this)
                }
            }

            1 -> {
                val list = o as List<*>
                (target as RowAdapter).submitList(list as List<app.feature.choices.ListItem>)
            }

            2 -> {
                val expanding = o as Boolean
                // These are the BottomSheetBehavior states expanded (3) and hidden (5).
                val i1 = if (expanding) {
                    3
                } else {
                    5
                }
                (target as BottomSheetBehavior<*>).setState(i1)
            }

            3 -> {
                val s = o as String?
                val c = (target as RegisterAccountFragment).viewModel
                // countryChoices must already hold a value, or the !! throws before country is
                // set.
                c.countryChoices.value!!.selectedKey = s
                c.country.value = s
            }

            else -> {
                val n = o as FilterItem
                // Only two-column choice items change the season; any other filter item is
                // ignored.
                if (n is TwoColumnChoiceItem) {
                    (target as FilterAdapter).seasonChange.invoke(n.id)
                }
            }
        }
    }
}
