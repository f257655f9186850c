/*
 * A single Observer class serves several owners: kind decides how target and the observed value
 * are cast and what they update. Kind 0 forwards the followed set to AthleteFollowState.onUpdate,
 * and kinds 1 to 4 set views on different holders. Any other kind refreshes the follow flags in
 * AthletesViewModel and starts a reload.
 */
package app.live

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.athletes.async.FollowedAthletesObserverAction
import app.feature.choices.AthleteViewHolder
import app.live2.ShootingData
import app.person.RaceResultViewHolder
import app.stats.ui.DoubleChoiceHolder
import com.belvolin.app.feature.athletes.AthletesViewModel
import kotlinx.coroutines.launch

class SwitchObserver(val kind: Int, val target: Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        Unit.let {
            // kind and target must agree, because a target of the wrong class throws
            // ClassCastException on the first change.
            when (kind) {
                0 -> (target as AthleteFollowState).onUpdate.invoke(value as Set<String>)
                1 -> (target as ResultViewHolder).binding.selector.setBySequence((value as ShootingData).sequence)
                2 -> (target as AthleteViewHolder).view.setFollowState(value as Boolean)
                3 -> (target as RaceResultViewHolder).binding.raceFavoriteStar.visibility = if (value as Boolean) View.VISIBLE else View.GONE
                4 -> {
                    val setting = value as Boolean
                    val holder = target as DoubleChoiceHolder
                    holder.secondContainer.isSelected = setting
                    holder.secondLabel.isSelected = setting
                }
                else -> {
                    // Every search, pinned and recent item is marked followed exactly when its
                    // ibuId is in the new set. The loading flag is set and
                    // FollowedAthletesObserverAction is launched in viewModelScope only after
                    // that.
                    val following = value as Set<String>
                    val viewModel = target as AthletesViewModel
                    viewModel.selectedIds = following
                    viewModel.searchResults.forEach { item -> item.athlete.followed.value = following.contains(item.athlete.ibuId) }
                    viewModel.pinnedAthletes.forEach { item -> item.favoriteState.value = following.contains(item.info.ibuId) }
                    viewModel.recentAthletes.forEach { item -> item.favoriteState.value = following.contains(item.info.ibuId) }
                    viewModel.loadingState.setLoading(0, true)
                    viewModel.viewModelScope.launch { FollowedAthletesObserverAction(viewModel, following)(this) }
                }
            }
        }
    }
}
