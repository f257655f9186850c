/*
 * Binds an athlete card to its views: it loads the athlete's image, shows the name rendered from
 * HTML, shows a reason string taken from the card's type, and sets the follow button from the
 * stored follow state. The holder's context, followButton and sharedRepository fields are shared
 * with FollowStateObserver, which keeps the button in step with later follow changes, and with
 * FollowClickListener, which handles button taps. A bind sets the button's state once by itself
 * and then starts observing, so the button is correct before any live update arrives.
 */
package app.cards
import com.belvolin.app.R

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LifecycleOwner
import elnolor.ActionClickListener
import app.country.HtmlNames
import app.prefs.FollowPreferences
import app.ui2.ImageLoader
import app.ui2.ViewLifecycleObserver
import app.ui3.CardStatsBinding

class AthleteCardViewHolder(
  inflater: LayoutInflater,
  parent: ViewGroup,
  val lifecycleOwner: LifecycleOwner,
  val imageRepository: ImageLoader,
  val sharedRepository: FollowPreferences,
  val showFollowButton: Boolean,
) : CardViewHolder<CardStatsBinding>(CardStatsBinding.inflate(inflater, parent)) {

  val context: Context = itemView.context
  val athleteImage: ImageView = binding.imageView
  val athleteName: TextView = binding.titleView
  val athleteReason: TextView = binding.subtitleView
  val followButton: AppCompatButton = binding.button
  /**
   * Each bind observes sharedRepository.followedAthletesLive through this object, scoped to
   * lifecycleOwner.
   */
  val followedAthletes = ViewLifecycleObserver<Set<String>>()

  override fun bind(item: ContentCardItem) {
    val card = (item as AthleteCardModel).card
    // A card without an athlete returns here, so the recycled views keep their previous
    // content.
    val cardType = card.type
    val athlete = card.athlete ?: return
    imageRepository.loadAthleteImage(
      size = ImageLoader.AthleteImageSize.CONTENT_CARD,
      ibuId = athlete.id,
      view = athleteImage,
      enhance = false,
      placeholder = R.drawable.ic_athlete_placeholder,
    )
    // The showFollowButton flag only decides whether the image gets a click action; the follow
    // button itself is set up either way.
    if (showFollowButton) {
      athleteImage.setOnClickListener(ActionClickListener(5, athlete))
    } else {
      athleteImage.background = null
    }

    val formattedName = HtmlNames.formatNameWithShort(athlete.lastName, athlete.firstName)
    athleteName.text = HtmlCompat.fromHtml(formattedName, HtmlCompat.FROM_HTML_MODE_LEGACY)

    // A resource id of 0 means the card type has no text, so the reason line is cleared instead of
    // calling getString with an invalid id.
    val text = if (cardType != null && cardType.text != 0) context.getString(cardType.text) else ""
    athleteReason.text = text

    val athleteId = athlete.id
    // These values are read straight from preferences, so the button is right on first display
    // without waiting for the observer.
    val isFollowing = sharedRepository.isAthleteFollowed(athleteId)
    val buttonText = context.getString(if (isFollowing) R.string.btn_follow_following else R.string.btn_follow_follow)
    followButton.text = buttonText
    followButton.isSelected = isFollowing

    // Update the follow button when the followed athletes change.
    followedAthletes.observe(sharedRepository.followedAthletesLive, lifecycleOwner, FollowStateObserver(this, athlete))

    // The HTML-formatted name is passed on so that the unfollow dialog can show it as plain text.
    followButton.setOnClickListener(FollowClickListener(this, athlete, formattedName))
  }
}
