/*
 * Binds the shooting section heading from a ready-made single-text binding. The text shows only
 * when the model has no results and is hidden once there are results.
 */
package elnolor

import android.view.View
import app.ui3.LinearTextItemBinding
import com.belvolin.app.feature.live.athlete.AthleteItemViewModel
import com.belvolin.app.feature.live.athlete.ElnoLorShootingHeadingItemViewModel as ShootingHeadingItemViewModel

class ShootingHeadingViewHolder(binding: LinearTextItemBinding) :
    BindingViewHolder<LinearTextItemBinding>(binding) {
    override fun bind(model: AthleteItemViewModel) {
        model as ShootingHeadingItemViewModel
        binding.textView.visibility = if (model.hasResults) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
}
