/*
 * Routes view clicks to a screen action chosen by kind: opening live settings, a flag toggle,
 * advancing the welcome flow, opening an athlete page from a race row, or submitting an account
 * confirmation code.
 */
package app.live

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import app.core.navigateSafely
import app.feature.choices.FlagToggleClick
import app.feature.signin.ConfirmFragment as ConfirmAccountFragment2
import app.di.ActionToAthlete
import com.belvolin.app.feature.competitions.ResultItemViewModel as PersonItem
import onboarding.OnboardingPage as WelcomeStage
import com.belvolin.app.feature.live.LiveFragment
import com.belvolin.app.feature.onboarding.welcome.WelcomeFragment
import com.belvolin.app.feature.race.RaceItem
import kotlinx.coroutines.launch

class ClickHandler3(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (target as LiveFragment).run {
                    // Without a session identifier the click does nothing.
                    liveViewModel.sessionIdentifier?.let { config ->
                        findNavController().navigateSafely(
                            ActionLiveToLiveSettingsArgs(config)
                        )
                    }
                }
            }

            1 -> {
                (target as FlagToggleClick).invoke(view)
            }

            2 -> {
                (target as WelcomeFragment).run {
                    val model = viewModel
                    val stage = model.step
                    // On the last stage the flow finishes by emitting an event instead of
                    // advancing. With three stages, ordinal 2 gives 3 >= 3, so the event is sent
                    // and the stage stays.
                    if ((stage.value!! as WelcomeStage).ordinal + 1 >= WelcomeStage.entries.size) {
                        model.viewModelScope.launch {
                            model.events.send(Unit)
                        }
                    } else {
                        stage.value = (stage.value!! as WelcomeStage).next()
                    }
                    // Recomputed after either branch, so going back is allowed on any stage after
                    // the first.
                    model.canGoBack.value = ((stage.value!! as WelcomeStage).ordinal > 0)
                }
            }

            3 -> {
                ActionToAthlete((target as RaceItem as PersonItem).row.ibuId, false).let {
                    view.findNavController().navigateSafely(it)
                }
            }

            else -> {
                (target as ConfirmAccountFragment2).run {
                    // Nothing is submitted while the code input is null. Otherwise continue is
                    // disabled before the registration job starts, and the job runs in the view
                    // model's scope rather than being tied to the click.
                    viewModel.codeInput.value?.let { phrase ->
                        viewModel.continueEnabled.value = false
                        viewModel.jobRunner.launch(viewModel.viewModelScope) {
                            viewModel.tryRegister(email, phrase, password)
                        }
                    }
                }
            }
        }
    }
}
