/*
 * Dispatches a click on the integer action to a cast target, as ActionClickListener does: actions
 * 0 to 4 forward to a holder, a fragment's view model or an adapter callback, and any other value
 * opens a race.
 */
package elnolor

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import com.belvolin.app.data.live.LiveCurrent
import com.belvolin.app.feature.onboarding.valvobex.FavoriteValvoBexFragment
import com.belvolin.app.feature.home.CompetitionItem as HomeRaceItem
import kotlinx.coroutines.launch
import app.person.ActionRaceFragmentToLiveFragment
import app.athletes.async.LoadMoreViewHolder
import app.core.navigateSafely
import app.home.nav.ActionToRace
import app.feature.signin.SignInFragment
import app.timeline.TimelineAdapter

// [action] selects which click handling applies to [target].
class ItemClickListener(
    val action: Int,
    val target: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> (target as ClickableViewHolder).clickHandler.invoke()

            1 -> {
                val viewModel = (target as FavoriteValvoBexFragment).viewModel
                viewModel.onContinueButtonClicked()
            }

            2 -> (target as SignInFragment).navigateToHome()

            3 -> {
                // The clicked view's tag carries the item id; no tag or no clickListener means
                // nothing happens, and a tag that is not a String throws ClassCastException.
                val itemId = v!!.tag
                if (itemId != null) {
                    val timelineAdapter = target as TimelineAdapter
                    timelineAdapter.clickListener?.invoke(itemId as String)
                }
            }

            4 -> (target as LoadMoreViewHolder).onLoadMorePressed.invoke()

            else -> (target as HomeRaceItem).let { item ->
                val race = item.race
                // Live races open the live screen (its arguments carry no title). Others go to the
                // race by event and race id.
                val directions = if (race.isLive)
                    // The live route gets raceId as it is, while the race route below receives an
                    // empty string for a null raceId.
                    ActionRaceFragmentToLiveFragment(LiveCurrent(race), race.eventId, race.raceId, null)
                else
                    ActionToRace(race.eventId, race.raceId.orEmpty(), false)
                // Both routes navigate from the clicked view's NavController, so v must not be
                // null here.
                v!!.findNavController().navigateSafely(directions)
            }
        }
    }
}
