package app.feature.choices

import app.core.setIfChanged
import app.data.season.NamedEventFilter
import com.belvolin.app.feature.home.CupSelectorViewModel

/** Called with the spinner row whose selection changed (also once when the row is first bound). */
typealias ModelUpdateCallback = (ListItem2) -> Unit

/** Called with the tapped "add athletes" row. */
typealias ListUpdateCallback = (ListItem2) -> Unit

/** Called after a flag of a flag row was toggled; the flag's selectedState already holds the new state. */
fun interface FlagChangeCallback {
    fun onFlagToggled(item: ListItem2, flag: FlagItem)
}

/**
 * Merged one-argument callback; kind picks the branch and the type of target. Kind 0: the live
 * settings follow button of an athlete row (target LiveSettingsViewModel). Any other kind: the home
 * header's cup drop-down, publishing the picked cup (target CupSelectorViewModel).
 */
class ViewBindingCallback(val kind: Int, val target: Any?) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> (target as LiveSettingsViewModel).onAthleteUnfollowed(arg as ListItem2)
            else -> (arg as NamedEventFilter?)?.let { (target as CupSelectorViewModel).seasonSelection.setIfChanged(it) }
        }
    }
}
