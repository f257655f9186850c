/*
 * Binds one top-standings athlete row. It fills the name, nationality, flag, score and rank from
 * the item's info, loads the portrait through the image loader, and ties the follow indicator to
 * the item's favorite state. Tapping the row navigates to the athlete screen. The action button
 * passes the bound model to a click handler.
 */
package app.athletes.async

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LifecycleOwner
import app.live.ClickHandler
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.belvolin.app.R
import app.ui2.ImageLoader
import app.ui2.ViewLifecycleObserver
import app.ui3.ListItemBinding
import com.belvolin.app.feature.athletes.AthleteWorldCupTopItem
import com.belvolin.app.feature.athletes.FollowAthleteFunction
import com.belvolin.app.feature.athletes.ListItem
import more.SignInStateObserver

class AthleteViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    private val imageRepository: ImageLoader,
    private val viewLifecycleOwner: LifecycleOwner,
    val onFollowClick: FollowAthleteFunction
) : BaseViewHolder<ListItemBinding>(
    ListItemBinding.inflate(inflater, parent)
) {

    /**
     * A single observer per holder, so each rebind of a recycled holder goes through the same
     * instance.
     */
    private val followState = ViewLifecycleObserver<Boolean>()

    override fun bind(model: ListItem) {
        // The cast is unchecked, so this holder must only receive AthleteWorldCupTopItem; any
        // other ListItem throws ClassCastException.
        val item = model as AthleteWorldCupTopItem
        val athlete = item.info
        binding.apply {
            // Family name in bold, then the given name. Both are escaped before being parsed, so
            // markup characters in a name show as plain text; e.g. family "Doe" and given "Jane"
            // give "<b>Doe</b> Jane".
            standingName.text = HtmlCompat.fromHtml(
                "<b>${Html.escapeHtml(athlete.familyName)}</b> ${Html.escapeHtml(athlete.givenName)}",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            standingNationality.text = athlete.nationality
            standingFlag.setImageResource(athlete.flag)
            standingScore.text = athlete.score.toString()
            standingRank.text = athlete.rank.toString()
            // Observation is scoped to viewLifecycleOwner, not to the holder.
            followState.observe(
                item.favoriteState,
                viewLifecycleOwner,
                SignInStateObserver(1, this@AthleteViewHolder)
            )
            imageRepository.loadAthleteImage(ImageLoader.AthleteImageSize.LIST_ITEM, athlete.ibuId, standingPortrait)
            // Uses the NavController found from the clicked view and passes the athlete's ibuId
            // under the key "ibuId".
            itemView.setOnClickListener { it.findNavController().navigate(R.id.action_to_athlete, bundleOf("ibuId" to athlete.ibuId)) }
            actionButton.setOnClickListener(ClickHandler(this@AthleteViewHolder, 5, model))
        }
    }
}
