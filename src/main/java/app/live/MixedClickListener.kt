/*
 * Dispatches a click to one action, picked by the integer view code, and casts liveFragment to the
 * type that code requires. Coroutine work is launched in the target view model's viewModelScope,
 * so it is cancelled when that view model is cleared, not when the clicked view goes away.
 */
package app.live

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import app.core.navigateSafely
import app.feature.signin.SignInFragment
import app.feature.signin.SocialMediaLogin
import com.belvolin.app.data.aws.SocialProvider
import com.belvolin.app.feature.live.LiveBottomCard
import com.belvolin.app.feature.live.LiveFragment
import com.belvolin.app.feature.onboarding.favoritecountryselection.FavoriteCountrySelectionFragment
import com.belvolin.app.feature.onboarding.newsletter.NewsLetterFragment
import app.di.ActionToAthlete
import favoriteteams.TeamClickAction
import kotlinx.coroutines.launch
import com.belvolin.app.feature.competitions.ResultItemViewModel as PersonItem

class MixedClickListener(val view: Int, val liveFragment: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (view) {
            0 -> {
                val owner = androidx.fragment.app.FragmentManager.findFragment<LiveFragment>(liveFragment as LiveBottomCard)
                val viewModel = owner.leaderboardViewModel
                val current = viewModel.selectedIndex
                // Jumps the selection to the last visible item: with selectedIndex 1 and 5 items
                // it calls dismissAt(1, 4), and when the last item is already selected nothing
                // happens.
                if (current + 1 < viewModel.visibleItems.size) {
                    viewModel.dismissAt(current, viewModel.visibleItems.size - 1)
                }
            }
            2 -> (liveFragment as TeamClickAction).invoke(v)
            4 -> (liveFragment as FavoriteCountrySelectionFragment).viewModel.let { viewModel ->
                viewModel.viewModelScope.launch {
                    viewModel.onContinueButtonClicked()
                }
            }

            5 -> (liveFragment as NewsLetterFragment).viewModel.let { viewModel ->
                viewModel.viewModelScope.launch {
                    viewModel.loadNewsletter()
                }
            }
            6 -> {
                val directions = ActionToAthlete((liveFragment as PersonItem).row.ibuId, false)
                // Navigation goes through the clicked view's NavController, so v must be non-null
                // and inside a navigation host.
                v!!.findNavController().navigateSafely(directions)
            }
            else -> {
                // Every code not listed, including 1 and 3, starts Google sign-in here.
                val signInFragment = (liveFragment as SignInFragment)
                val viewModel = signInFragment.viewModel
                // requireActivity is called before launching, so a click on a detached fragment
                // throws at once rather than inside the coroutine.
                val activity = signInFragment.requireActivity()
                val provider = SocialProvider.GOOGLE
                viewModel.loginTracker.launch(viewModel.viewModelScope) {
                    SocialMediaLogin(viewModel, provider, activity)()
                }
            }
        }
    }
}
