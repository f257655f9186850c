/*
 * Mirrors the followed-athletes set onto the holder's button, updating the text and selected state
 * each time the set changes, with the same rule bind uses.
 */
package app.cards
import com.belvolin.app.R

import androidx.lifecycle.Observer
import app.data.season.Card

class FollowStateObserver(val holder: AthleteCardViewHolder, val card: Card.Athlete) :
  Observer<Set<String>> {
  override fun onChanged(followedAthletes: Set<String>) {
    // toggle button status as well
    val isFollowing = followedAthletes.contains(card.id)
    val buttonText = holder.context.getString(if (isFollowing) R.string.btn_follow_following else R.string.btn_follow_follow)
    holder.followButton.text = buttonText
    holder.followButton.isSelected = isFollowing
  }
}
