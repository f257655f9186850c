/*
 * Base for announcement list rows: holds a view binding whose root becomes the item view.
 */
package announcements

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belvolin.app.feature.loc.announcements.ListItem

abstract class AnnouncementBaseViewHolder<T : ViewBinding>(
    val binding: T
) : RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(model: ListItem)
}
