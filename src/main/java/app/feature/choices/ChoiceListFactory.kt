/*
 * Lazy factories chosen by kind, each acting on target with a helper value in extra. Kind 0 builds
 * the live settings spinner. Kind 1 resets the followed athletes and then toggles one. Any other
 * kind logs a follow and adds an athlete card's id to the followed set.
 */
package app.feature.choices

import app.cards.AthleteCardViewHolder
import app.data.season.AthleteSummaryItem
import app.data.season.Card
import app.favorites.adapter.FollowedAthleteViewHolder
import app.di.BaseApplication
import com.belvolin.app.R

class ChoiceListFactory(val target: Any?, val kind: Int, val extra: Any?) : Function0<Any?> {
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                val config = (this.target as LiveSettingsViewModel).config
                // The title reads "rank this race" once the live config has started, and "field"
                // before that.
                val titleRes = if (config.started) R.string.feature_choices_live_settings_field_rank_this_race else R.string.feature_choices_live_settings_field_field
                val context = this.extra as BaseApplication
                val title = context.getString(titleRes)
                val list = ArrayList<Pair<Int, String>>()
                // 3..30 is inclusive, so this gives 28 numeric choices. Adding (-1, all) makes 29,
                // and SpinnerItem starts on the first one, the value 3.
                for (number in 3..30) {
                    list.add(Pair(number, number.toString()))
                }
                val allLabel = context.getString(R.string.feature_choices_live_settings_list_fields_all)
                return SpinnerItem(title, ArrayList(list + listOf(Pair(-1, allLabel))))
            }
            1 -> {
                val holder = this.target as FollowedAthleteViewHolder
                // The followed set is emptied before the toggle, so the toggle acts on an empty
                // set rather than on earlier follows.
                holder.sharedRepository.saveFollowedAthletes(emptySet())
                val ibuId = (this.extra as AthleteSummaryItem).ibuId
                holder.sharedRepository.toggleAthlete(ibuId)
                return Unit
            }
            else -> {
                val repository = (this.target as AthleteCardViewHolder).sharedRepository
                val ibuId = (this.extra as Card.Athlete).id
                // The follow is tracked, then this athlete joins the followed set.
                repository.appAnalytics.logFollowed(true)
                repository.saveFollowedAthletes(repository.getFollowedAthletes() + ibuId)
                return Unit
            }
        }
    }
}
