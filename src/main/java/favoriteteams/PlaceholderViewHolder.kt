/*
 * Holder whose bind does nothing, so the text view stays as it was inflated.
 */
package favoriteteams

import app.ui3.TextViewBinding
import com.belvolin.app.feature.more.favorites.team.TeamListItem

class PlaceholderViewHolder(
    binding: TextViewBinding
) : BaseTeamViewHolder<TextViewBinding>(binding) {
    override fun bind(model: TeamListItem) {}
}
