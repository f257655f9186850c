/*
 * Pushes each value from an observed source into one of three row holders, chosen by kind. Kind 0
 * sets the venue follow button's text and selected state. Kind 1 hides or shows the toggle button
 * and its icon. Any other kind sets the selected state of the first choice's label and container.
 */
package app.ui

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.belvolin.app.R
import app.person.ToggleViewHolder
import app.stats.ui.DoubleChoiceHolder

// Applies an observed Boolean to the holder's views; kind selects the holder type.
class BooleanObserver(
    val holder: RecyclerView.ViewHolder,
    val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // A null or non-Boolean value throws here, so the source must emit only non-null Booleans.
        val isFollowing = value as Boolean
        when (kind) {
            0 -> (holder as VenueFollowHolder).apply {
                binding.followButton.text = itemView.context.getString(
                    if (isFollowing) R.string.loc_follow_venue else R.string.loc_unfollow_venue
                )
                binding.followButton.isSelected = isFollowing
            }
            1 -> {
                // The holder must be a ToggleViewHolder, or the cast below throws.
                val standingsHolder = holder as ToggleViewHolder
                val proneStanding = standingsHolder.binding.toggleButton
                // True uses INVISIBLE rather than GONE, so both views keep their space in the
                // layout.
                proneStanding.visibility = if (isFollowing) View.INVISIBLE else View.VISIBLE
                val total = standingsHolder.binding.toggleIcon
                total.visibility = if (isFollowing) View.INVISIBLE else View.VISIBLE
            }
            else -> (holder as DoubleChoiceHolder).apply {
                firstLabel.isSelected = isFollowing
                firstContainer.isSelected = isFollowing
            }
        }
    }
}
