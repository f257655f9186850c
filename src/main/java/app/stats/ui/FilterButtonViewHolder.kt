/*
 * Shows a single button row that, when tapped, runs the expand-more action with the category of
 * the ViewMoreItem it is bound to.
 */
package app.stats.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belvolin.app.R
import com.belvolin.app.feature.stats.StatsFragment
import com.belvolin.app.feature.stats.StatsItem
import com.belvolin.app.feature.stats.ViewMoreItem
import app.ui3.FrameButtonBinding

class FilterButtonViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    private val onClick: StatsFragment.ExpandMoreStandingsAction
) : BaseViewHolder<FrameButtonBinding>(inflateBinding(inflater, parent)) {
    override fun bind(model: StatsItem) {
        // This is a smart cast: any other item type throws here, and after this line model is a
        // ViewMoreItem.
        model as ViewMoreItem
        // The lambda captures this model, so rebinding a recycled holder swaps in a listener for
        // the new category.
        binding.button.setOnClickListener { onClick(model.category) }
    }

    companion object {
        private fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): FrameButtonBinding =
            FrameButtonBinding.bind(inflater.inflate(R.layout.viewholder_frame_button, parent, false))
    }
}
