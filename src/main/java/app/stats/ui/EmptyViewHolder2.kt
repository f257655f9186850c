/*
 * Holds a single-text row that needs no data, so bind leaves the view unchanged.
 */
package app.stats.ui

import com.belvolin.app.feature.stats.StatsItem
import app.ui3.SingleTextBinding

class EmptyViewHolder2(binding: SingleTextBinding) : BaseViewHolder<SingleTextBinding>(binding) {
    override fun bind(model: StatsItem) {}
}
