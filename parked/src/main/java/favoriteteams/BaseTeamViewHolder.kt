package favoriteteams

import androidx.recyclerview.widget.RecyclerView
import com.belvolin.app.feature.more.favorites.team.TeamListItem
import f2.a_2

/**
 * Each subclass fills its own binding from a list item on bind.
 */
abstract class BaseTeamViewHolder<T : a_2>(
    val binding: T
) : RecyclerView.ViewHolder(binding.b()) {
    abstract fun bind(model: TeamListItem)
}
