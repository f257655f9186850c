/*
 * Performs one of several newsletter, profile and sign-in actions, selected by the integer view
 * code, with newsletterFragment cast to the type that code needs. Codes other than 0, 1 and 2
 * start Facebook sign-in.
 */
package app.live

import android.view.View
import androidx.lifecycle.viewModelScope
import app.di.BaseApplication
import app.feature.signin.SignInFragment
import app.feature.signin.SocialMediaLogin
import app.ui2.UrlLauncher
import com.belvolin.app.data.aws.SocialProvider
import com.belvolin.app.feature.live.LiveBottomCard
import com.belvolin.app.feature.live.LiveFragment
import com.belvolin.app.feature.onboarding.newsletter.NewsLetterFragment
import kotlinx.coroutines.launch
import elnolor.PersonViewHolder

class NewsletterClickListener(val view: Int, val newsletterFragment: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (view) {
            0 -> {
                val owner = androidx.fragment.app.FragmentManager.findFragment<LiveFragment>(newsletterFragment as LiveBottomCard)
                val viewModel = owner.leaderboardViewModel
                val current = viewModel.selectedIndex
                // Acts only when the last visible item is selected, and then moves back one: with
                // 4 items and selectedIndex 3 it calls dismissAt(3, 2).
                if (current + 1 == viewModel.visibleItems.size) {
                    viewModel.dismissAt(current, viewModel.visibleItems.size - 2)
                }
            }
            1 -> (newsletterFragment as PersonViewHolder).apply { viewAthleteProfile() }
            2 -> {
                val newsletterfragment1 = (newsletterFragment as NewsLetterFragment)
                val activity = newsletterfragment1.requireContext()
                // Opens the newsletter page, with failures reported to onBrowseError and an empty
                // success callback, then reloads the newsletter in viewModelScope; the reload is
                // not conditioned on the open succeeding.
                newsletterfragment1.viewModel.let { viewModel ->
                    UrlLauncher.openUrl(activity, "https://www.sports-portal.example/newsletter",
                        viewModel::onBrowseError) {}
                    viewModel.viewModelScope.launch {
                        viewModel.loadNewsletter()
                    }
                }
            }
            else -> {
                val signInFragment = newsletterFragment as SignInFragment
                val viewModel = signInFragment.viewModel
                // requireActivity throws if the fragment is no longer attached, before any login
                // coroutine starts.
                val activity = signInFragment.requireActivity()
                val provider = SocialProvider.FACEBOOK
                viewModel.loginTracker.launch(viewModel.viewModelScope) {
                    SocialMediaLogin(viewModel, provider, activity)()
                }
            }
        }
    }
}
