/*
 * Binds one leg's race result row from the race_result layout. It shows bib and leg, and fills the
 * result label and time from the live result. On every result emission it refreshes the primary
 * and secondary labels through PersonBinder.bindDetails. PersonBinder.bindPerson fills name,
 * nationality, flag and profile image once per bind; unlike the compact row there is no position
 * badge or tint.
 */
package app.person

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.belvolin.app.R
import com.belvolin.app.feature.race.RaceItem
import app.ui2.ImageLoader
import app.ui2.ViewLifecycleObserver
import app.ui3.RaceResultBinding
import com.belvolin.app.feature.competitions.ResultItemViewModel as PersonItem
import com.belvolin.app.feature.competitions.RaceResult

// Finds a required view of the inflated layout and fails with the view binding message when it is missing.
private fun <T : View> View.requireView(id: Int): T =
    findViewById<T>(id)
        ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

class RaceResultViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    val imageRepository: ImageLoader,
    val context: Context,
    val lifecycleOwner: LifecycleOwner
) : BindingViewHolder<RaceResultBinding>(inflater.inflate(R.layout.race_result, parent, false).let {
    // Positional arguments must follow RaceResultBinding's constructor order; a missing id or a
    // root that is not a ConstraintLayout throws when the holder is created.
    RaceResultBinding(
        it as ConstraintLayout,
        it.requireView(R.id.bib_leg),
        it.requireView(R.id.race_favorite_star),
        it.requireView(R.id.race_name),
        it.requireView(R.id.race_nationality),
        it.requireView(R.id.race_nationality_flag),
        it.requireView(R.id.race_profile_image),
        it.requireView(R.id.result_time),
        it.requireView(R.id.primary_label_1),
        it.requireView(R.id.secondary_label_1),
        it.requireView(R.id.primary_label_2),
        it.requireView(R.id.secondary_label_2),
        it.requireView(R.id.primary_label_3),
        it.requireView(R.id.secondary_label_3),
        it.requireView(R.id.result)
    )
}) {

    // Passed together with secondaryLabels to bindDetails, in the same order as the layout's
    // numbered labels.
    val primaryLabels = listOf(
        binding.primaryLabel1,
        binding.primaryLabel2,
        binding.primaryLabel3
    )

    val secondaryLabels = listOf(
        binding.secondaryLabel1,
        binding.secondaryLabel2,
        binding.secondaryLabel3
    )

    // Kept as fields so each bind of this holder uses the same observer objects.
    val resultObserver = ViewLifecycleObserver<RaceResult>()
    val flaggedObserver = ViewLifecycleObserver<Boolean>()

    override fun bind(item: RaceItem) {
        item as PersonItem
        val row = item.row

        // Example: bib "12" and leg 3 give "12-3"; a null bib gives "-" whatever the leg.
        binding.bib.text = row.bib?.let {
            "$it-${row.leg}"
        } ?: "-"

        resultObserver.observe(item.result, lifecycleOwner) { raceResult ->
            if (raceResult == null) {
                binding.result.text = null
                binding.resultTime.text = null
            } else {
                binding.result.text = raceResult.label
                binding.resultTime.text = raceResult.time
            }

            // Runs for null results as well, so labels are refreshed on every emission; the
            // position is never shown, and the group only for primary items.
            PersonBinder.bindDetails(
                context,
                item,
                primaryLabels,
                secondaryLabels,
                showPosition = false,
                showGroup = item.isPrimary
            )
        }
        // The callback is empty, so the flagged value changes nothing in this row.
        flaggedObserver.observe(item.flagged, lifecycleOwner) {
        }

        // Runs after both observers are registered, once per bind.
        PersonBinder.bindPerson(
            item,
            binding.raceName,
            binding.raceNationality,
            binding.raceNationalityFlag,
            binding.raceProfileImage,
            binding.root,
            imageRepository
        )
    }
}
