package app.stats.ui

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.Navigation
import app.databinding.StandingItemBinding
import app.ui2.ImageLoader
import app.ui2.ViewLifecycleObserver
import com.belvolin.app.R
import com.belvolin.app.feature.stats.StatsStandingModel
import com.belvolin.app.feature.stats.StatsFragment
import com.belvolin.app.feature.stats.StatsItem
import androidx.core.text.HtmlCompat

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
        val stats = model as StatsStandingModel
        val athlete = stats.info

        // Ids of length 6 or 3 get no portrait, follow button or click listener
        val inactive = (athlete.ibuId.length == 6 || athlete.ibuId.length == 3)

        val isFollowed = stats.isFollowed

        // In inactive rows the name is shown as plain text, the portrait is the large flag, and
        // the flag is hidden but keeps its space.
        if (inactive) {
            binding.followIcon.visibility = View.INVISIBLE
            binding.actionButton.visibility = View.GONE
            visibilitySource.observe(isFollowed, lifecycleOwner) {
                if (it) {
                    binding.actionButton.visibility = View.GONE
                }
            }
            binding.standingName.text = athlete.name
            binding.standingSubtitle.text = ""
            binding.standingCountry.visibility = View.INVISIBLE
            binding.standingPortrait.setImageResource(athlete.flagLarge)
            itemView.isClickable = false
        } else {
            binding.followIcon.visibility = View.VISIBLE
            binding.actionButton.visibility = View.VISIBLE
            visibilitySource.observe(isFollowed, lifecycleOwner) {
                binding.actionButton.isSelected = it
            }

            // Clears the root background, which the inactive branch leaves untouched.
            binding.rootLayout.background = null
            // Names are HTML-escaped before they are wrapped in markup, so a "<" or "&" in a name
            // shows literally, and the family name is bold.
            binding.standingName.text = HtmlCompat.fromHtml("<b>" + Html.escapeHtml(athlete.familyName) + "</b> " + Html.escapeHtml(athlete.givenName), 0)
            binding.standingSubtitle.text = athlete.nationality
            binding.standingCountry.visibility = View.VISIBLE
            binding.standingCountry.setImageResource(athlete.flag)

            // In active rows the portrait is fetched by ibuId instead of being taken from
            // the large flag.
            imageRepository.loadAthleteImage(ImageLoader.AthleteImageSize.LIST_ITEM, athlete.ibuId, binding.standingPortrait)

            // Opens the athlete screen, passing the athlete's ibuId under the key "ibuId".
            itemView.setOnClickListener(Navigation.createNavigateOnClickListener(
                R.id.action_to_athlete,
                bundleOf().apply {
                    putString("ibuId", athlete.ibuId)
                }
            ))
            binding.actionButton.setOnClickListener {
                // The follow action only follows; it never unfollows.
                onFollowClick(athlete.ibuId)
            }
        }
        // Points and rank are set in both branches, so recycled holders always show the current
        // athlete's values.
        binding.standingPoints.text = athlete.score.toString()
        binding.standingRank.text = athlete.rank.toString()
    }

    private companion object {
        fun createBinding(inflater: LayoutInflater, parent: ViewGroup): StandingItemBinding {
            return StandingItemBinding.inflate(inflater, parent)
        }
    }
}
