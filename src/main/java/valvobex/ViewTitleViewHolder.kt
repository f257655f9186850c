/*
 * Shows the fixed onboarding title string. The bound item's content is never read, so every item
 * gets the same text.
 */
package valvobex

import app.ui3.ViewTitleBinding
import com.belvolin.app.R
import com.belvolin.app.feature.onboarding.valvobex.ValvoBexItem

/** The favourite athletes screen's title row. */
class ViewTitleViewHolder(binding: ViewTitleBinding) : ValvoBexViewHolder(binding) {
    override fun bind(model: ValvoBexItem) {
        (itemViewBinding as ViewTitleBinding).root.setText(R.string.onboarding_favourite_athletes_title)
    }
}
