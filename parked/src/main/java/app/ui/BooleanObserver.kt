package app.ui

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.belvolin.app.R
import databinding.ItemStandingsHeaderBinding
import options.OptionRowHolder
import standings.StandingsHolder
import standings.StandingsRowHolder

// Applies an observed Boolean to the holder's views; kind selects the holder type.
class BooleanObserver(
    val holder: RecyclerView.ViewHolder,
    val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // value must be a non-null Boolean; anything else throws on the cast.
        val isFollowing = value as Boolean
        when (kind) {
            0 -> (holder as VenueFollowHolder).apply {
                binding.followButton.text = itemView.context.getString(
                    if (isFollowing) R.string.loc_follow_venue else R.string.loc_unfollow_venue
                )
                binding.followButton.isSelected = isFollowing
            }
            1 -> {
                // The holder's binding must be an ItemStandingsHeaderBinding, or the casts below
                // throw.
                val standingsHolder: StandingsHolder = holder as StandingsRowHolder
                val proneStanding = (standingsHolder.binding as ItemStandingsHeaderBinding).proneStanding
                // INVISIBLE rather than GONE keeps the header columns aligned when these are
                // hidden.
                proneStanding.visibility = if (isFollowing) View.INVISIBLE else View.VISIBLE
                val total = (standingsHolder.binding as ItemStandingsHeaderBinding).total
                total.visibility = if (isFollowing) View.INVISIBLE else View.VISIBLE
            }
            else -> (holder as OptionRowHolder).apply {
                // Title and check mark share one selected state so both selectors change together.
                title.isSelected = isFollowing
                checkMark.isSelected = isFollowing
            }
        }
    }
}
