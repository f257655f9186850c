/*
 * Binds one start-list row from a ResultItemViewModel. It sets the bib, either the start time or
 * the start info, and the follow star, which tracks the item's flagged LiveData and toggles on
 * click. It then passes the name, nation, flag, profile image and detail labels to PersonBinder.
 */
package app.person

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.prefs.FollowPreferences
import app.ui2.ImageLoader
import app.ui2.ViewLifecycleObserver
import app.ui3.RaceResultBinding
import com.belvolin.app.feature.competitions.ResultItemViewModel
import com.belvolin.app.feature.race.RaceItem
import org.joda.time.format.DateTimeFormat

/**
 * Start-list athlete row (race_result layout): bib, athlete, start time or start info, and the
 * follow star, which follows or unfollows the athlete (RaceClickListener mode 1).
 */
class RaceItemViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    val imageRepository: ImageLoader,
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
    val sharedRepository: FollowPreferences
) : BindingViewHolder<RaceResultBinding>(RaceResultBinding.inflate(inflater, parent, false)) {

    val flaggedObserver = ViewLifecycleObserver<Boolean>()

    override fun bind(item: RaceItem) {
        // This smart cast means any other kind of RaceItem throws here.
        item as ResultItemViewModel
        val row = item.row
        // A row with no bib shows "-".
        binding.bib.text = row.bib ?: "-"
        // A start time is printed in the locale's short time format; with no start time, the row
        // shows startInfo instead.
        binding.result.text = row.startTime?.let { DateTimeFormat.shortTime().print(it) } ?: row.startInfo
        // Cleared on every bind so a reused view shows no leftover result time.
        binding.resultTime.text = null
        flaggedObserver.observe(item.flagged, lifecycleOwner) {
            // A null flag value leaves the star unselected.
            binding.raceFavoriteStar.isSelected = it == true
        }
        binding.raceFavoriteStar.visibility = View.VISIBLE
        binding.raceFavoriteStar.setOnClickListener(RaceClickListener(this, 1, item))
        // Fills three primary and three secondary labels, with the position hidden and the group
        // shown.
        PersonBinder.bindDetails(context, item, listOf(binding.primaryLabel1, binding.primaryLabel2, binding.primaryLabel3),
            listOf(binding.secondaryLabel1, binding.secondaryLabel2, binding.secondaryLabel3), showPosition = false, showGroup = true)
        PersonBinder.bindPerson(item, binding.raceName, binding.raceNationality, binding.raceNationalityFlag,
            binding.raceProfileImage, binding.root, imageRepository)
    }
}
