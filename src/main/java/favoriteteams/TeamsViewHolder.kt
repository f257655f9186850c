/*
 * Inflates and binds a row of up to four team slots. inflateTeamsBinding looks up four flags,
 * names and indicators, and it throws with the resource name if any of them is absent. On each
 * bind, a slot with a team shows its flag and name, and its indicator follows the team's selected
 * value through that slot's observer. Clicks on the flag or the name go to TeamClickAction kind 0.
 * Slots past the row's team count are made invisible and stop observing.
 */
package favoriteteams

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import app.live.MixedClickListener
import app.ui.ResultsLambda
import app.ui2.ViewLifecycleObserver
import app.ui3.FavoriteTeamsBinding
import androidx.viewbinding.ViewBindings
import com.belvolin.app.feature.more.favorites.team.TeamGroupItem
import com.belvolin.app.feature.more.favorites.team.TeamListItem
import com.belvolin.app.util.FlagView

/** Looks up a child of the inflated layout, failing with the resource name of the missing view. */
@Suppress("UNCHECKED_CAST")
private fun <V : View> requireChild(view: View, id: Int): V =
    ViewBindings.findChildViewById(view, id) as V?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

private fun inflateTeamsBinding(inflater: LayoutInflater, parent: ViewGroup): FavoriteTeamsBinding {
    val view = inflater.inflate(2131558503, parent, false)
    val flag1: FlagView = requireChild(view, 2131362350)
    val flag2: FlagView = requireChild(view, 2131362351)
    val flag3: FlagView = requireChild(view, 2131362352)
    val flag4: FlagView = requireChild(view, 2131362353)
    val name1: TextView = requireChild(view, 2131362983)
    val name2: TextView = requireChild(view, 2131362984)
    val name3: TextView = requireChild(view, 2131362985)
    val name4: TextView = requireChild(view, 2131362986)
    val indicator1: View = requireChild(view, 2131363026)
    val indicator2: View = requireChild(view, 2131363027)
    val indicator3: View = requireChild(view, 2131363028)
    val indicator4: View = requireChild(view, 2131363029)
    // The cast requires the layout root to be a ConstraintLayout.
    return FavoriteTeamsBinding(
        view as ConstraintLayout,
        flag1, flag2, flag3, flag4,
        name1, name2, name3, name4,
        indicator1, indicator2, indicator3, indicator4
    )
}

class TeamsViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    val lifecycleOwner: LifecycleOwner,
    val onTeamClicked: ResultsLambda
) : BaseTeamViewHolder<FavoriteTeamsBinding>(inflateTeamsBinding(inflater, parent)) {

    /**
     * One observer per slot is created with the holder and reused for every later bind of that
     * slot.
     */
    val teamSlots = ArrayList<ViewLifecycleObserver<Boolean>>(4).apply {
        for (i in 0..3) {
            add(ViewLifecycleObserver<Boolean>())
        }
    }

    override fun bind(model: TeamListItem) {
        // Any other item type handed to this holder fails here with ClassCastException.
        model as TeamGroupItem

        val teamFlags: Array<FlagView> = arrayOf(binding.flag1, binding.flag2, binding.flag3, binding.flag4)
        val teamNames: Array<TextView> = arrayOf(binding.name1, binding.name2, binding.name3, binding.name4)
        val teamSelectedIndicators: Array<View> =
            arrayOf(binding.indicator1, binding.indicator2, binding.indicator3, binding.indicator4)

        // The four-slot loop below indexes teamSlots directly, and the list is built with exactly
        // four entries.
        require(4 == teamSlots.size)

        for (whichSlot in 0..3) {
            val flag = teamFlags[whichSlot]
            val name = teamNames[whichSlot]
            val selectedIndicator = teamSelectedIndicators[whichSlot]

            val observer = teamSlots[whichSlot]
            var visibility = View.VISIBLE

            // A last row with two teams fills slots 0 and 1 and hides slots 2 and 3.
            if (whichSlot < model.flags.size) {

                val team = model.flags[whichSlot]

                flag.setImageResource(team.flagResId)
                name.text = team.name

                val callback = ViewCallback(flag, selectedIndicator)

                // The slot's indicator callback is tied to this team's selected value under
                // lifecycleOwner.
                observer.observe(team.selected, lifecycleOwner, callback)

                val callbackViewHolder = TeamClickAction(team, 0, this@TeamsViewHolder)

                // The flag and the name share one action, so a click on either toggles the same
                // team.
                flag.setOnClickListener(MixedClickListener(2, callbackViewHolder))
                name.setOnClickListener(MixedClickListener(2, callbackViewHolder))

            } else {
                // INVISIBLE rather than GONE keeps the empty slot's space, so columns stay aligned
                // with the full rows.
                visibility = View.INVISIBLE
                // Once this slot is empty, a team bound to it earlier no longer drives its
                // indicator.
                observer.unobserve()
                selectedIndicator.visibility = View.INVISIBLE
            }

            flag.visibility = visibility
            name.visibility = visibility
        }
    }
}
