/*
 * Implements a click listener that dispatches on kind, where owner and target hold different
 * objects in each branch. Kinds 0, 2, 3 and 4 are handled explicitly. Every other kind, including
 * 1, falls to the last branch, which passes the top item's ibuId to the holder's onFollowClick.
 * All branches cast owner and target without checks, so a wrong pairing throws ClassCastException
 * on click.
 */
package app.live

import android.app.AlertDialog
import android.text.Html
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import app.athletes.async.AthleteItemHolder
import app.athletes.async.AthleteViewHolder
import app.data.season.AthleteProfile
import app.data.season.AthleteSummaryItem
import app.dialogs.LinkActionHelper
import app.dialogs.PopupMenuHelper
import app.live2.AthleteEvent
import app.core.navigateSafely
import more.PrivacyPolicyAction
import app.athlete.ActionBiathleteToAllResults
import app.athlete.ViewAllFooter as AthleteResultsSection
import com.belvolin.app.R
import com.belvolin.app.feature.athletes.AthleteWorldCupTopItem
import com.belvolin.app.feature.stats.StatsFragment

class ClickHandler(val owner: Any, val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Forwards the athlete's ibuId and rank to the holder's clickHandler.
            0 -> with(owner as AthleteItemViewHolder) {
                // target is smart-cast to AthleteEvent after the first cast, so getRank needs no
                // second cast.
                clickHandler.onAthleteClicked((target as AthleteEvent).athlete.ibuId, target.getRank())
            }
            // The draft is applied before the drawers close.
            2 -> {
                (owner as StatsFragment).viewModel.applyDraft()
                (target as DrawerLayout).closeDrawers()
            }
            3 -> {
                val profile = owner as AthleteProfile
                val uid = profile.ibuId
                val lastName = profile.lastName
                val firstName = profile.firstName
                // Names are HTML-escaped, so markup characters inside a name stay text; for
                // example, lastName "Smith" and firstName "Jo" give "<b>Smith</b> Jo".
                val athleteTitle = buildString {
                    append("<b>")
                    append(Html.escapeHtml(lastName))
                    append("</b> ")
                    append(Html.escapeHtml(firstName))
                }
                (target as AthleteResultsSection).viewAllButton.findNavController()
                    .navigateSafely(ActionBiathleteToAllResults(uid, athleteTitle))
            }
            4 -> with(target as AthleteItemHolder) {
                val athlete = owner as AthleteSummaryItem
                // A null followed value counts as not followed.
                val inWc = athlete.followed.value == true
                // Followed athletes open LinkActionHelper, with toggling passed as its callback.
                // Unfollowed ones show a popup with PrivacyPolicyAction when followState asks for
                // a push prompt, and otherwise toggle at once.
                if (inWc) {
                    LinkActionHelper.show(contentView.context, athlete, { toggleFollow.invoke(athlete) })
                } else if (followState.shouldPromptForPush()) {
                    PopupMenuHelper.show(contentView.context, itemView, PrivacyPolicyAction(this, 1, athlete))
                } else {
                    toggleFollow.invoke(athlete)
                }
            }
            else -> (owner as AthleteViewHolder).onFollowClick.invoke((target as AthleteWorldCupTopItem).info.ibuId)
        }
    }

}
