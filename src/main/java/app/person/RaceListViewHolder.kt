/*
 * Binds a chevron list row from the chevron_list_item layout, showing nationality and flag.
 * Observers on the item's streams toggle the favourite star and swap the row background between a
 * highlight colour and the layout's own background. A tap flips the item's visibility through
 * setVisible, based on the current visibleLive value.
 */
package app.person

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.belvolin.app.R
import com.belvolin.app.feature.race.RaceItem
import app.ui2.ViewLifecycleObserver
import app.ui3.ChevronBinding
import com.belvolin.app.feature.competitions.ResultItemViewModel as PersonItem
import com.belvolin.app.feature.competitions.RaceResult

// Finds a required view of the inflated layout and fails with the view binding message when it is missing.
private fun <T : View> View.requireView(id: Int): T =
    findViewById<T>(id)
        ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

class RaceListViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    val lifecycleOwner: LifecycleOwner,
) : BindingViewHolder<ChevronBinding>(
    inflater.inflate(R.layout.chevron_list_item, parent, false)
        .let {
            // Arguments are positional and must follow ChevronBinding's constructor order; a root
            // that is not a ConstraintLayout or any missing id throws at construction.
            ChevronBinding(
                it as ConstraintLayout,
                it.requireView(R.id.nationality),
                it.requireView(R.id.chevron),
                it.requireView(R.id.race_nationality_flag),
                it.requireView(R.id.result_time),
                it.requireView(R.id.primary_label_1),
                it.requireView(R.id.secondary_label_1),
                it.requireView(R.id.primary_label_2),
                it.requireView(R.id.secondary_label_2),
                it.requireView(R.id.primary_label_3),
                it.requireView(R.id.secondary_label_3),
                it.requireView(R.id.result),
                it.requireView(R.id.favorite_star)
            )
        }
) {
    // Taken from the parent so colours resolve with the list's own theme.
    val context = parent.context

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

    // Despite its name, this observer follows item.highlight (see bind).
    val startObserver = ViewLifecycleObserver<Boolean>()
    val resultObserver = ViewLifecycleObserver<RaceResult>()
    val flaggedObserver = ViewLifecycleObserver<Boolean>()

    // Resolved once at construction rather than on every highlight change.
    val highlightColor = context.getColor(R.color.selected_position)
    // Captured before any bind, so a false highlight can put back the layout's own background
    // after a ColorDrawable replaced it.
    val normalBackground = binding.root.background
    val negativeTint =
        ColorStateList.valueOf(context.getColor(R.color.race_position_negative))
    val positiveTint =
        ColorStateList.valueOf(context.getColor(R.color.race_position_positive))


    override fun bind(item: RaceItem) {
        item as PersonItem
        with(binding) {
            // Set immediately and again by the result observer each time the result emits.
            nationality.text = item.row.nat

            // The callback ignores the result value and only re-applies the nationality text.
            resultObserver.observe(item.result, lifecycleOwner) {
                nationality.text = item.row.nat
            }

            flaggedObserver.observe(item.flagged, lifecycleOwner) {
                // Only true shows the star; false and null hide it with GONE, so it takes no
                // space.
                favoriteStar.visibility = if (it == true) VISIBLE else GONE
            }

            raceNationalityFlag.setImageResource(item.row.flag)
            itemView.setOnClickListener {
                // Example: visibleLive is false, so setVisible(true) is called; if it is true or
                // null, setVisible(false) is called.
                item.setVisible(item.visibleLive.value == false) // a team's tap hides or shows its legs
            }
            // A null value is skipped. True applies the highlight colour; false restores the
            // normal background.
            startObserver.observe(item.highlight, lifecycleOwner) {
                it ?: return@observe
                root.background = if (it) ColorDrawable(highlightColor) else normalBackground
            }
        }
    }
}
