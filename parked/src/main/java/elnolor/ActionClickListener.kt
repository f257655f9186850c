package elnolor

import android.view.View
import androidx.media3.ui.c_2
import androidx.navigation.findNavController
import athletenav.AthleteDirections
import com.belvolin.app.feature.onboarding.notifications.NotificationsFragment
import app.data.season.Card
import navutil.navigateSafely
import notifications.BaseContent
import app.athlete.ResultRowViews
import app.feature.signin.SignInFragment

// [action] selects which click handling applies to [target].
class ActionClickListener(
    val action: Int,
    val target: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> (target as LegTabsViewHolder).toggleFollow.invoke()

            1 -> {
                val adapter = target as c_2.i_2
                val overlay = adapter.`this$0$`
                val exoPlayer = overlay.G0
                if (exoPlayer?.K(29) == true) {
                    overlay.G0?.let { exo ->
                        val trackParams = exo.T()
                        exo.n(trackParams.a().b(3).d().a())
                        overlay.H.dismiss()
                    }
                }
            }

            2 -> {
                val viewModel = (target as NotificationsFragment).viewModel
                (viewModel.content.value as BaseContent).onClick()
                viewModel.refresh()
            }

            3 -> (target as SignInFragment).onPrimaryButtonClick()

            4 -> {
                val holder = target as ResultRowViews
                holder.badgeText.apply {
                    ellipsize = null
                    maxLines = Int.MAX_VALUE
                    forceLayout()
                }
                holder.spacer.visibility = View.GONE
            }

            else -> {
                val directions = AthleteDirections.actionToAthlete((target as Card.Athlete).athleteId)
                v!!.findNavController().navigateSafely(directions)
            }
        }
    }
}
