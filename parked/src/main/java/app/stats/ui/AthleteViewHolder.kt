package app.stats.ui

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import app.databinding.StandingItemBinding
import app.live.NavClickListener
import app.ui2.ImageLoader
import app.ui2.ViewLifecycleObserver
import com.belvolin.app.R
import com.belvolin.app.feature.stats.AthleteItem
import com.belvolin.app.feature.stats.StatsFragment
import com.belvolin.app.feature.stats.StatsItem
import Q.b_2

class AthleteViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    val imageRepository: ImageLoader,
    val lifecycleOwner: LifecycleOwner,
    val onFollowClick: StatsFragment.FollowAthleteAction
) : BaseViewHolder<StandingItemBinding>(createBinding(inflater, parent)) {

    val visibilitySource = ViewLifecycleObserver<Boolean>()

    val highlightColor = inflater.context.getColor(2131100482)

    override fun bind(model: StatsItem) {
        val stats = model as AthleteItem
        val athlete = stats.athlete

        // Ids of length 6 or 3 get no portrait, follow button or click listener
        val inactive = (athlete.ibuId.length == 6 || athlete.ibuId.length == 3)

        val isFollowed = stats.followed

        // In inactive rows the name is shown as plain text, the portrait comes from imageRes, and
        // the flag is hidden but keeps its space.
        if (inactive) {
            binding.followIcon.visibility = View.INVISIBLE
            binding.actionButton.visibility = View.GONE
            visibilitySource.observe(isFollowed, lifecycleOwner) {
                if (it) {
                    binding.actionButton.visibility = View.GONE
                }
            }
            binding.standingName.text = athlete.displayName
            binding.standingSubtitle.text = ""
            binding.standingCountry.visibility = View.INVISIBLE
            binding.standingPortrait.setImageResource(athlete.imageRes)
            itemView.isClickable = false
        } else {
            visibilitySource.observe(isFollowed, lifecycleOwner) {
                binding.actionButton.isSelected = it
            }

            // Clears the root background, which the inactive branch leaves untouched.
            binding.rootLayout.background = null
            // Names are HTML-escaped before they are wrapped in markup, so a "<" or "&" in a name
            // shows literally, and the family name is bold.
            binding.standingName.text = b_2.a("<b>" + Html.escapeHtml(athlete.familyName) + "</b> " + Html.escapeHtml(athlete.givenName), 0)
            binding.standingSubtitle.text = athlete.subtitle
            binding.standingCountry.visibility = View.VISIBLE
            binding.standingCountry.setImageResource(athlete.countryFlag)

            // In active rows the portrait is fetched by ibuId instead of being taken from
            // imageRes.
            imageRepository.loadAthleteImage(ImageLoader.ImageSize.LIST_ITEM, athlete.ibuId, binding.standingPortrait)

            // Opens the athlete screen, passing the athlete as a parcelable under the key
            // "athlete".
            itemView.setOnClickListener(NavClickListener(
                R.id.view_controller_main,
                R.id.action_view_controller_main_to_view_controller_athlete,
                bundleOf().apply {
                    putParcelable("athlete", athlete)
                }
            ))
            binding.actionButton.setOnClickListener {
                // When onToggleFollowOptionClick is null, the tap is ignored.
                stats.onToggleFollowOptionClick?.invoke(it, stats)
            }
        }
        // Points and rank are set in both branches, so recycled holders always show the current
        // athlete's values.
        binding.standingPoints.text = athlete.points.toString()
        binding.standingRank.text = athlete.rank.toString()
    }

    private companion object {
        fun createBinding(inflater: LayoutInflater, parent: ViewGroup): StandingItemBinding {
            return StandingItemBinding.inflate(inflater, parent)
        }
    }
}
