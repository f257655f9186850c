package app.live

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import app.core.navigateSafely
import app.feature.choices.FlagToggleClick
import app.feature.signin.ConfirmAccountFragment2
import app.navigation.NavGraphDirections
import app.race.PersonItem
import app.welcome.WelcomeStage
import app.welcome.advanceWelcome
import com.belvolin.app.feature.live.LiveFragment
import com.belvolin.app.feature.onboarding.welcome.WelcomeFragment
import com.belvolin.app.feature.race.RaceItem
import kotlinx.coroutines.launch

class ClickHandler3(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (target as LiveFragment).run {
                    // No navigation happens while sessionIdentifier is null.
                    liveViewModel.sessionIdentifier?.let { config ->
                        navigateSafely(
                            findNavController(),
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
                    val model = viewModel.value
                    val stage = model.stage
                    // On the last stage the flow finishes in viewModelScope instead of advancing.
                    // For example, with 4 stages, ordinal 3 gives 3 + 1 >= 4.
                    if ((stage.value!! as WelcomeStage).ordinal + 1 >= WelcomeStage.entries.size) {
                        model.viewModelScope.launch {
                            advanceWelcome(model)
                        }
                    } else {
                        stage.j((stage.value!! as WelcomeStage).next())
                    }
                    // Stage is re-read after the possible change, so back is enabled on every
                    // stage but the first.
                    model.backEnabled.j((stage.value!! as WelcomeStage).ordinal > 0)
                }
            }

            3 -> {
                // target must be a RaceItem that is also a PersonItem, or the cast throws.
                NavGraphDirections.actionToAthlete((target as RaceItem as PersonItem).person.id).let {
                    navigateSafely(view.findNavController(), it)
                }
            }

            else -> {
                (target as ConfirmAccountFragment2).run {
                    // Nothing is launched while codeInput has no value. continueEnabled is cleared
                    // before the registration job starts.
                    viewModel.codeInput.value?.let { phrase ->
                        viewModel.continueEnabled.j(false)
                        viewModel.jobRunner.launch(viewModel.viewModelScope) {
                            viewModel.tryRegister(email, phrase, password)
                        }
                    }
                }
            }
        }
    }
}
