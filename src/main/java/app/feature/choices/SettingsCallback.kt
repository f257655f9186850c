/*
 * Runs one of several actions, chosen by kind, from a single untyped callback, casting both target
 * and argument to what that kind expects. Kind 0 toggles an athlete follow, kinds 1 and 3 enable a
 * button on two different form bindings, kind 2 submits a list to an adapter, and kind 4 routes a
 * filter choice. Any other kind loads seasons for a profile. A target or argument of the wrong
 * type throws ClassCastException when the callback is invoked.
 */
package app.feature.choices

import com.belvolin.app.feature.live.settings.LiveAddAthletesFragment
import app.athlete2.AthleteProfileStatsViewModel
import app.data.season.AthleteProfile
import androidx.recyclerview.widget.ListAdapter
import app.athlete2.UpdateSeasonsJob
import app.stats.ui.CodeChoiceItem
import app.stats.ui.FilterAdapter
import app.stats.ui.FilterItem
import app.stats.ui.GenderChoiceItem
import app.stats.ui.IdChoiceItem
import app.stats.ui.TypesChoiceItem
import app.ui3.CheckBoxFormBinding
import app.ui3.FormBinding
import kotlinx.coroutines.launch

class SettingsCallback(val kind: Int, val target: Any) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                // Store the athlete's follow toggle
                val frag = (target as LiveAddAthletesFragment).viewModel
                val row = it as AthleteRow
                // Flips the row's LiveData first and then records the new value by ibuId. A null
                // selected value throws.
                row.selected.value = !row.selected.value!!
                frag.athleteMap[row.athlete.ibuId] = row.selected.value!!
            }
            1 -> {
                // Enable or disable the button
                (target as CheckBoxFormBinding).submitButton.apply {
                    isEnabled = it as Boolean
                }
            }
            2 -> {
                // Show the new list
                (target as ListAdapter<Any?, *>).submitList(it as List<Any?>)
            }
            3 -> {
                // Enable or disable the submit button
                (target as FormBinding).submitButton.apply {
                    isEnabled = it as Boolean
                }
            }
            4 -> {
                // Forward the chosen filter to the FilterAdapter callbacks
                val item = it as FilterItem
                val adapter = target as FilterAdapter
                // A filter item of any other type falls through without a call.
                when (item) {
                    is GenderChoiceItem -> {
                        adapter.genderChange(item.gender);
                    }
                    is TypesChoiceItem -> {
                        adapter.cupChange(item.types);
                    }
                    is CodeChoiceItem -> {
                        adapter.cupGroupChange(item.code);
                    }
                    is IdChoiceItem -> {
                        adapter.disciplineChange(item.id);
                    }
                }
            }
            else -> {
                val profile = it as AthleteProfile?
                if (profile != null) {
                    val viewModel = target as AthleteProfileStatsViewModel
                    val athleteId = profile.ibuId
                    viewModel.ibuId = athleteId
                    viewModel.viewModelScope.launch {
                        UpdateSeasonsJob(viewModel, athleteId).execute()
                    }
                }
            }
        }
    }
}
