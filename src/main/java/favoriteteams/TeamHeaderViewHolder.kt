/*
 * Header holder that ignores its model and, on every bind, sets the title text and container
 * background from fixed resource ids.
 */
package favoriteteams

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui3.HeaderBinding
import com.belvolin.app.feature.more.favorites.team.TeamListItem

class TeamHeaderViewHolder(
    val inflater: LayoutInflater,
    parent: ViewGroup
) : BaseTeamViewHolder<HeaderBinding>(HeaderBinding.inflate(inflater, parent)) {
    override fun bind(model: TeamListItem) {
        binding.title.text = inflater.context.getString(2132017641)
        binding.container.setBackgroundResource(2131231610)
    }
}
