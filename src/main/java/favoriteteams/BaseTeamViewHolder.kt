/*
 * Wraps a view binding as a RecyclerView holder; each subclass fills it from one TeamListItem.
 */
package favoriteteams

import androidx.recyclerview.widget.RecyclerView
import com.belvolin.app.feature.more.favorites.team.TeamListItem
import androidx.viewbinding.ViewBinding

abstract class BaseTeamViewHolder<T : ViewBinding>(
    val binding: T
) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(model: TeamListItem)
}
