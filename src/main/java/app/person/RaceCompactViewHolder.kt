/*
 * Binds a compact race result row, inflating the race_compact layout and building its binding from
 * views that must exist. On each bind it fills the bib, hands the live result to a ResultObserver
 * and lets PersonBinder fill name, nationality, flag and profile image. ResultObserver reads this
 * holder's binding, labels, tints and context, so those stay public members.
 */
package app.person

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.belvolin.app.R
import com.belvolin.app.feature.race.RaceItem
import app.ui2.ImageLoader
import app.ui2.ViewLifecycleObserver
import app.ui3.RaceCompactBinding
import com.belvolin.app.feature.competitions.ResultItemViewModel as PersonItem
import com.belvolin.app.feature.competitions.RaceResult

// Finds a required view of the inflated layout and fails with the view binding message when it is missing.
private fun <T : View> View.requireView(id: Int): T =
    findViewById<T>(id)
        ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

class RaceCompactViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    val imageRepository: ImageLoader,
    val context: Context,
    val lifecycleOwner: LifecycleOwner
) : BindingViewHolder<RaceCompactBinding>(inflater.inflate(R.layout.race_compact, parent, false).let {
    // Arguments are positional, so their order must match RaceCompactBinding's constructor; a root
    // that is not a ConstraintLayout or any missing id throws when the holder is created.
    RaceCompactBinding(
        it as ConstraintLayout,
        it.requireView(R.id.bib),
        it.requireView(R.id.race_favorite_star),
        it.requireView(R.id.race_name),
        it.requireView(R.id.race_nationality),
        it.requireView(R.id.race_nationality_flag),
        it.requireView(R.id.race_profile_image),
        it.requireView(R.id.race_result_pos),
        it.requireView(R.id.result_time),
        it.requireView(R.id.primary_label_1),
        it.requireView(R.id.primary_label_2),
        it.requireView(R.id.primary_label_3),
        it.requireView(R.id.primary_label_4),
        it.requireView(R.id.result),
    )
}) {
    // The four primary labels, in order, that ResultObserver passes to PersonBinder.bindDetails;
    // this layout has no secondary labels.
    val labels = listOf(
        binding.label1,
        binding.label2,
        binding.label3,
        binding.label4
    )

    // Position badge tints, resolved once per holder and chosen by ResultObserver from the item's
    // isPositive flag.
    val negativeTint =
        ColorStateList.valueOf(context.getColor(R.color.race_position_negative))

    val positiveTint =
        ColorStateList.valueOf(context.getColor(R.color.race_position_positive))

    // Held as fields so the same observer objects are used on every bind of this holder.
    val resultObserver = ViewLifecycleObserver<RaceResult>()
    val flaggedObserver = ViewLifecycleObserver<Boolean>()

    override fun bind(item: RaceItem) {
        // Any RaceItem that is not a PersonItem throws ClassCastException here; a null bib shows
        // "-".
        val row = (item as PersonItem).row
        binding.bib.text = row.bib ?: "-"

        // Result text, position badge, labels and tint are set by ResultObserver whenever the
        // result emits, not directly in bind.
        resultObserver.observe(item.result, lifecycleOwner, ResultObserver(this, item))
        // The callback is empty, so this holder never changes the favourite star from the flagged
        // value.
        flaggedObserver.observe(item.flagged, lifecycleOwner) {
        }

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
