/*
 * View holder for intermediate result rows. It inflates the row layout, checks that every required
 * child view exists, and then fills rank, HTML description, an optional penalty, one of two time
 * fields and a rank-change badge from an intermediate item model. bind casts its model, so it must
 * only receive intermediate item models.
 */
package elnolor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.belvolin.app.R
import app.live2.TimeMode
import databinding.IntermediateItemBinding
import com.belvolin.app.feature.live.athlete.AthleteItemViewModel
import com.belvolin.app.feature.live.athlete.ElnoLorIntermediateItemViewModel as IntermediateItemViewModel
import androidx.core.text.HtmlCompat

class IntermediateViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BindingViewHolder<IntermediateItemBinding>(inflateBinding(inflater, parent)) {
    /**
     * Read once per holder; it is used to shift the badge text toward the arrow end of its
     * background.
     */
    val rankPadding = itemView.resources.getDimensionPixelOffset(R.dimen.stat_shootings_results_padding)
    override fun bind(model: AthleteItemViewModel) {
        model as IntermediateItemViewModel
        binding.rank.text = model.rank.toString()
        // Descriptions are HTML, parsed in legacy mode.
        binding.description.text = HtmlCompat.fromHtml(model.description, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val penalty = model.penalty
        // A null penalty hides the field.
        val penaltyVisibility: Int
        if (penalty != null) {
            binding.penalty.text = penalty.toString()
            penaltyVisibility = View.VISIBLE
        } else {
            penaltyVisibility = View.GONE
        }
        binding.penalty.visibility = penaltyVisibility
        // Exactly one time view is shown. ABS_TIME uses the absolute view, and every other mode
        // uses the relative one with the same time string.
        if (model.timeType == TimeMode.ABS_TIME) {
            binding.absoluteTime.text = model.time
            binding.absoluteTime.visibility = View.VISIBLE
            binding.relativeTime.visibility = View.GONE
        } else {
            binding.relativeTime.text = model.time
            binding.absoluteTime.visibility = View.GONE
            binding.relativeTime.visibility = View.VISIBLE
        }
        val move = model.move
        val moveVisibility: Int
        // A null or zero move hides the badge.
        if (move != null && move != 0) {
            // The badge shows only the size of the move. A move of -3 shows "3" on the decrease
            // background with bottom padding.
            binding.rankChange.text = Math.abs(move).toString()
            if (move > 0) {
                binding.rankChange.setBackgroundResource(R.drawable.live_results_increase_race)
                // Top padding for a rise and bottom padding for a fall keep the number clear of
                // the arrow in each drawable.
                binding.rankChange.setPadding(0, rankPadding, 0, 0)
            } else {
                binding.rankChange.setBackgroundResource(R.drawable.live_results_decrease_race)
                binding.rankChange.setPadding(0, 0, 0, rankPadding)
            }
            moveVisibility = View.VISIBLE
        } else {
            moveVisibility = View.GONE
        }
        binding.rankChange.visibility = moveVisibility
    }

    private companion object {
        /**
         * Looks up each required child in a fixed order. id always holds the last id searched, so
         * at the first missing view the exception names that view.
         */
        fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): IntermediateItemBinding {
            val view = inflater.inflate(R.layout.intermediate_item, parent, false)
            var id = 2131362010
            // The barrier is required to exist but is not kept in the binding.
            if (ViewBindings.findChildViewById(view, id) as Barrier? != null) {
                id = 2131362963
                val absoluteTime = ViewBindings.findChildViewById(view, id) as TextView?
                if (absoluteTime != null) {
                    id = 2131362964
                    val description = ViewBindings.findChildViewById(view, id) as TextView?
                    if (description != null) {
                        id = 2131362965
                        val relativeTime = ViewBindings.findChildViewById(view, id) as TextView?
                        if (relativeTime != null) {
                            id = 2131362966
                            val rankChange = ViewBindings.findChildViewById(view, id) as TextView?
                            if (rankChange != null) {
                                id = 2131362967
                                val penalty = ViewBindings.findChildViewById(view, id) as TextView?
                                if (penalty != null) {
                                    id = 2131362969
                                    val rank = ViewBindings.findChildViewById(view, id) as TextView?
                                    if (rank != null) {
                                        // The layout root must be a ConstraintLayout, or this cast
                                        // throws.
                                        return IntermediateItemBinding(view as ConstraintLayout, absoluteTime,
                                            description, relativeTime, rankChange, penalty, rank)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; id still names the view that was not
            // found.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
