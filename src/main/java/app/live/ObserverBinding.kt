/*
 * Applies a LiveData value to a view target, with the casts of both value and target chosen by a
 * kind fixed at construction. Kind 0 submits a list to the leaderboard adapter, 1 rotates a
 * chevron, 2 sets a title, 3 toggles the follow overlay and button, and any other kind styles a
 * count holder's divider, label and indicator. A target or value that does not match the kind
 * fails with ClassCastException on the first change.
 */
package app.live

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.athletes.async.AthleteViewHolder as FollowButton
import app.home.nav.CountViewHolder
import app.person.RaceListViewHolder
import app.stats.ui.StatsTitleViewHolder

// Binds an observed value to the target selected by kind.
class ObserverBinding(
    private val kind: Int,
    private val target: Any,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            // ListAdapter diffs the new list against the current one using the adapter's
            // DiffItemCallback.
            0 -> (target as LeaderboardFragment.LeaderboardFragmentAdapter).submitList(value as List<LeaderboardRangeItemViewModel>)
            // Rotation is absolute: true sets -90 degrees, false sets 90.
            1 -> (target as RaceListViewHolder).binding.chevron.rotation =
                if (value as Boolean) -90f
                else 90f
            2 -> (target as StatsTitleViewHolder).binding.textView4.text = value as String
            3 -> {
                val follow = value as Boolean
                val button = target as FollowButton
                val binding = button.binding
                binding.followOverlay.visibility = if (follow) View.VISIBLE else View.GONE
                // The label is one of two string resources picked by the follow flag.
                val text = button.itemView.context.getString(if (follow) 2132017459 else 2132017455)
                binding.followButton.text = text
                // Selected state lets the button's state-based drawables and colors reflect
                // following.
                binding.followButton.isSelected = follow
            }
            else -> {
                val select = value as Boolean
                val holder = target as CountViewHolder
                // Here true gives 90 degrees and false -90, the reverse of kind 1.
                holder.dividerView.rotation = if (select) 90.toFloat() else (-90).toFloat()
                if (select) {
                    // When selected, label color and indicator tint use the same resource;
                    // otherwise they use two different ones.
                    holder.label.setTextColor(ContextCompat.getColor(holder.context, 2131100480))
                    holder.indicator.backgroundTintList = ContextCompat.getColorStateList(holder.context, 2131100480)
                } else {
                    holder.label.setTextColor(ContextCompat.getColor(holder.context, 2131100486))
                    holder.indicator.backgroundTintList = ContextCompat.getColorStateList(holder.context, 2131100499)
                }
            }
        }
    }
}
