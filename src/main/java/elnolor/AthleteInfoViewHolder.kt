/*
 * Binds a shooting row item: label and time texts, a spares view shown only when spares were used,
 * and a target view redrawn with the item's hits.
 */
package elnolor

import android.view.View
import androidx.viewbinding.ViewBinding
import com.belvolin.app.feature.live.athlete.AthleteItemViewModel
import com.belvolin.app.feature.live.athlete.ElnoLorShootingRowItemViewModel as ShootingRowItemViewModel
import app.ui3.SparesTargetBinding

class AthleteInfoViewHolder(viewBinding: SparesTargetBinding) :
    BindingViewHolder<SparesTargetBinding>(viewBinding) {

    override fun bind(model: AthleteItemViewModel) {
        val item = model as ShootingRowItemViewModel

        binding.labelView.text = item.posDescription

        with(binding.sparesView) {
            val spares = item.spareUsed

            // A count of 0 or less hides the view and leaves filledCount unchanged; invalidate
            // redraws for the new count.
            visibility = if (spares > 0) {
                filledCount = spares
                invalidate()
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        with(binding.targetView) {
            // Reset precedes markHits on each bind because a recycled holder still shows its last
            // item.
            reset()
            markHits(item.hits)
        }

        binding.valueView.text = item.time
    }
}
