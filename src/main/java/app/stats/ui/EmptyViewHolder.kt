/*
 * Row built on a caption binding whose bind leaves the view unchanged for every item.
 */
package app.stats.ui

import app.ui3.CaptionTextBinding
import com.belvolin.app.feature.stats.StatsItem

class EmptyViewHolder(
    binding: CaptionTextBinding,
) : BaseViewHolder<CaptionTextBinding>(binding) {

    override fun bind(model: StatsItem) {
    }
}
