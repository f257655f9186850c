/*
 * Each branch casts target, owner and the argument to the types it expects, so a kind paired with
 * the wrong objects fails with ClassCastException. Kind 0 toggles a team and reports it to its
 * TeamsViewHolder. Kind 1 binds a gender drop-down for registration. Kind 2 refreshes a season
 * view model and the view-all footer from an athlete profile. Kind 3 and every other value write a
 * pair into a MediatorLiveData.
 */
package favoriteteams

import android.view.View
import androidx.lifecycle.MediatorLiveData
import app.athlete.ViewAllFooter
import app.athlete2.update
import app.athlete2.SeasonViewModel
import elnolor.AthleteCallbacks
import app.data.season.AthleteProfile
import app.eventinformation.EventInformationViewModel
import app.favorites.TeamSlot
import app.live.ClickHandler
import more.MoreScreenCallback
import app.ui2.DropDownBinder
import app.ui2.DropDownModel
import com.belvolin.app.feature.home.CupSelectorViewModel
import com.belvolin.app.ui2.GenderChoice
import com.belvolin.app.feature.signin.RegisterAccountFragment
import kotlinx.coroutines.launch

/** Callback shared by several screens; [kind] selects what is done with [target] and [owner]. */
class TeamClickAction(
    val target: Any?,
    val kind: Int,
    val owner: Any
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val team = target as TeamSlot
                // The !! requires selected to hold a value before the first click, and the toggle
                // happens before onTeamClicked, so the callback sees the new state.
                team.selected.value = ! team.selected.value!!
                (owner as TeamsViewHolder).onTeamClicked.invoke(team)
            }

            1 -> {
                p1 as DropDownModel<String, GenderChoice>
                val callbacks = AthleteCallbacks(3, owner as RegisterAccountFragment)
                (target as DropDownBinder<String, GenderChoice>).bind(p1, callbacks)
            }

            2 -> {
                p1 as AthleteProfile?
                p1 ?: return
                val resultsViewModel = target as SeasonViewModel
                val ibuId = p1.ibuId
                resultsViewModel.viewModelScope.launch {
                    resultsViewModel.update(ibuId)
                }
                val viewAll = owner as ViewAllFooter
                val callbacks = MoreScreenCallback(p1, 2, viewAll)
                viewAll.adapter.setOnBind(callbacks)

                // The footer shows only with more than five recent results while showViewAll is
                // false; for example, six results with showViewAll false make it visible.
                val hasMore = p1.recentResults.size > 5
                viewAll.viewAllLayout.visibility =
                    if (hasMore && !viewAll.showViewAll) View.VISIBLE else View.GONE
                viewAll.viewAllButton.setOnClickListener(
                    ClickHandler(p1, 3, viewAll)
                )
            }

            3 -> {
                val list = p1 as List<*>?
                val result = (owner as EventInformationViewModel).homeViewModel.competitionSection.timelineItemsData.value
                // The current timeline items are paired with the incoming list, so observers of
                // the mediator receive both values in one update.
                val pair = result to list
                @Suppress("UNCHECKED_CAST")
                val liveData = target as MediatorLiveData<Pair<Any?, List<*>?>>
                liveData.value = pair
            }

            else -> {
                val teams = p1 as List<*>?
                val viewModel = owner as CupSelectorViewModel
                @Suppress("UNCHECKED_CAST")
                val liveData = target as MediatorLiveData<Pair<Any?, List<*>?>>
                // Like kind 3, but the first half of the pair comes from the selector's
                // contentState.
                val pair = viewModel.contentState.value to teams
                liveData.value = pair
            }
        }
    }
}
