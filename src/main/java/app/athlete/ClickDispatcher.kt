package app.athlete

import android.view.View
import app.cards.ContentCardViewHolder
import app.cards.PredictorChallengeModel
import app.core.navigateSafely
import app.di.ActionToAthlete
import androidx.navigation.Navigation
import app.ui2.UrlLauncher

/**
 * kind decides the casts. With 0, source must be a TeamSummary.Member and dest a MemberRow. Any
 * other kind needs a PredictorChallengeModel and a ContentCardViewHolder, or the click throws
 * ClassCastException.
 */
class ClickDispatcher(val source:Any, val kind:Int, val dest:Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when(kind){
            0->{// team member row opens the athlete profile
                (source as TeamSummary.Member).let { member ->
                    (dest as MemberListView.TeamSection.MemberRow).let { row ->
                        Navigation.findNavController(row.rowView).navigateSafely(
                            ActionToAthlete(member.ibuId, false))
                    }
                }
            }
            else -> { // card opens its link
                (source as PredictorChallengeModel).let { model ->
                    model.card.link((dest as ContentCardViewHolder).lowerCaseLabel)?.let {
                        // Reached only when link returns a link for the holder's label. A
                        // null result leaves the click with no effect.
                        UrlLauncher.openUrlSafely(dest.context, it, model.errorHandler)
                    }
                }
            }

        }
    }

}
