/*
 * Inflates the athlete row layout and looks up its child views once. bind fills the views from an
 * ElnoLor, and setFollowState shows the follow state. The holder calls the two separately on each
 * rebind. followButton is exposed so the holder can attach its own click listener.
 */
package app.feature.choices

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.live2.ElnoLor
import app.ui2.ImageLoader as ImageRepository2
import com.belvolin.app.R

class AthleteItemView(
    inflater: LayoutInflater,
    parent: ViewGroup,
    private val imageRepository: ImageRepository2,
) {
    /**
     * The layout is inflated without attaching it to parent, because RecyclerView adds the row
     * itself; parent only supplies the layout params.
     */
    val itemView: View = inflater.inflate(R.layout.item_live_athlete, parent, false)
    private val avatar: ImageView = itemView.findViewById(R.id.avatarImage)
    private val bibText: TextView = itemView.findViewById(R.id.athleteLabel)
    private val fullNameText: TextView = itemView.findViewById(R.id.athleteName)
    private val countryText: TextView = itemView.findViewById(R.id.nation)
    private val flagImage: ImageView = itemView.findViewById(R.id.nationImage)
    private val followContainer: View = itemView.findViewById(R.id.athleteFollow)
    val followButton: Button = itemView.findViewById(R.id.athleteFollowButton)

    fun bind(athlete: ElnoLor) {
        // The avatar is loaded by ibuId at the list-item size directly into the avatar view.
        imageRepository.loadAthleteImage(ImageRepository2.AthleteImageSize.LIST_ITEM, athlete.ibuId, avatar)

        bibText.text = athlete.bib
        // Both names are escaped before being wrapped in markup, so a name containing < or & shows
        // as text. The family name renders bold, followed by the given name.
        fullNameText.text = HtmlCompat.fromHtml(
            "<b>${Html.escapeHtml(athlete.familyName)}</b> ${Html.escapeHtml(athlete.givenName)}",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        countryText.text = athlete.nationality
        // countryId is used directly as a drawable resource id.
        flagImage.setImageResource(athlete.countryId)
    }

    fun setFollowState(athleteIsFollowed: Boolean) {
        followButton.run {
            setText(if (athleteIsFollowed) R.string.unfollow else R.string.follow)
            isSelected = athleteIsFollowed
        }
        // When the athlete is not followed, the container is removed from the layout and takes no
        // space.
        followContainer.visibility = if (athleteIsFollowed) View.VISIBLE else View.GONE
    }
}
