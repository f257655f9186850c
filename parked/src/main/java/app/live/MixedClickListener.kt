package app.live

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.media3.ui.PlayerControlView
import androidx.navigation.findNavController
import app.core.navigateSafely
import app.feature.signin.SignInFragment
import app.notifications.model.NotificationsAction
import com.belvolin.app.data.aws.SocialProvider
import com.belvolin.app.feature.live.LiveBottomCard
import com.belvolin.app.feature.live.LiveFragment
import com.belvolin.app.feature.onboarding.favoritecountryselection.FavoriteCountrySelectionFragment
import com.belvolin.app.feature.onboarding.newsletter.NewsLetterFragment
import directions.AppDirections
import favoriteteams.TeamClickAction
import kotlinx.coroutines.launch
import personlist.PersonItem

class MixedClickListener(val view: Int, val liveFragment: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (view) {
            0 -> {
                val listener = (liveFragment as LiveBottomCard).listener
                val viewModel = (listener.owner as LiveFragment).viewModel
                val current = viewModel.selectedIndex
                if (current + 1 < viewModel.pages.size) {
                    viewModel.selectPage(current, viewModel.pages.size - 1)
                }
            }
            1 -> {
                val controlView = (liveFragment as PlayerControlView.a_2).`this$0$`
                val player = controlView.G0
                if (player != null && player.K(29)) {
                    val parameters = controlView.G0.T()
                    val currentPlayer = controlView.G0
                    C0.J_2.a_6
                    currentPlayer.n(parameters.a().b(1).f(1).a())
                    val string = controlView.resources.getString(2132017426)
                    controlView.C.e[1] = string
                    controlView.H.dismiss()
                }
            }
            2 -> (liveFragment as TeamClickAction).invoke(v)
            3 -> (liveFragment as NotificationsAction).onClearCacheClicked()
            4 -> (liveFragment as FavoriteCountrySelectionFragment).viewModel.let { viewModel ->
                viewModel.viewModelScope.launch {
                    viewModel.continueOnboarding()
                }
            }

            5 -> (liveFragment as NewsLetterFragment).viewModel.let { viewModel ->
                viewModel.viewModelScope.launch {
                    viewModel.loadNewsletter()
                }
            }
            6 -> {
                val directions = AppDirections.toAthleteDetails((liveFragment as PersonItem).person.id)
                v!!.findNavController().navigateSafely(directions)
            }
            else -> {
                val signInFragment = (liveFragment as SignInFragment)
                val viewModel = signInFragment.viewModel
                val activity = signInFragment.requireActivity()
                val provider = SocialProvider.GOOGLE
                viewModel.socialLogin.execute(viewModel.viewModelScope) {
                    viewModel.signIn(provider, activity)
                }
            }
        }
    }
}
