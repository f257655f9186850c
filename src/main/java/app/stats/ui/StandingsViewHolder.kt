package app.stats.ui

import com.belvolin.app.feature.stats.AdItem
import com.belvolin.app.feature.stats.StatsItem
import app.ui3.FrameBinding

/**
 * Shows an ad row by attaching the AdItem's model to this holder's root view. Any other item type
 * makes the cast throw.
 */
class StandingsViewHolder(binding: FrameBinding) : BaseViewHolder<FrameBinding>(binding) {
    override fun bind(model: StatsItem) {
        val item = model as AdItem
        item.model.attachTo(binding.rootView)
    }
}
