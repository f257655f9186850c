package app.person

import com.belvolin.app.feature.race.RaceItem
import databinding.EmptyBinding

class EmptyViewHolder(binding: EmptyBinding) : BindingViewHolder<EmptyBinding>(binding) {
    /**
     * Accepts any RaceItem without a cast, so binding never throws.
     */
    override fun bind(item: RaceItem) {
        // Empty row has no content
    }
}
