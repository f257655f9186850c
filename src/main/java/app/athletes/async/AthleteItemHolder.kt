package app.athletes.async

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import app.live.ClickHandler
import app.prefs.FollowPreferences
import app.ui2.ImageLoader
import app.ui2.ViewLifecycleObserver
import app.ui3.DetailBinding
import com.belvolin.app.R
import com.belvolin.app.feature.athletes.AthleteSearchResultItem
import com.belvolin.app.feature.athletes.FollowToggleFunction
import com.belvolin.app.feature.athletes.ListItem

/**
 * A search result or followed athlete row: photo, name, nation and a follow label that tracks the
 * athlete's followed state. A click on the label goes through ClickHandler kind 4, which may ask
 * first (unfollow menu or push prompt) before toggling; a click on the row opens the profile.
 */
class AthleteItemHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    private val imageRepository: ImageLoader,
    private val viewLifecycleOwner: LifecycleOwner,
    val toggleFollow: FollowToggleFunction,
    val followState: FollowPreferences
) : BaseViewHolder<DetailBinding>(DetailBinding.inflate(inflater, parent)) {

    /** The row's root, the anchor of the follow menus. */
    val contentView: View get() = binding.root

    /** What runs once a follow prompt is accepted: the same toggle. */
    val onItemClick: FollowToggleFunction get() = toggleFollow

    private val followed = ViewLifecycleObserver<Boolean>()

    override fun bind(model: ListItem) {
        val athlete = (model as AthleteSearchResultItem).athlete
        binding.apply {
            // Names are escaped before the markup is added; the family name is bold.
            secondText.text = HtmlCompat.fromHtml(
                "<b>${Html.escapeHtml(athlete.familyName)}</b> ${Html.escapeHtml(athlete.givenName)}",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            thirdText.text = athlete.nationality
            firstIcon.setImageResource(athlete.nationIndex)
            imageRepository.loadAthleteImage(ImageLoader.AthleteImageSize.LIST_ITEM, athlete.ibuId, searchProfileImage)
            followed.observe(athlete.followed, viewLifecycleOwner, Observer {
                firstText.isSelected = it == true
                firstText.setText(if (it == true) R.string.athlete_followed else R.string.follow)
            })
            firstText.setOnClickListener(ClickHandler(athlete, 4, this@AthleteItemHolder))
            root.setOnClickListener {
                it.findNavController().navigate(R.id.action_to_athlete, bundleOf("ibuId" to athlete.ibuId))
            }
        }
    }
}
