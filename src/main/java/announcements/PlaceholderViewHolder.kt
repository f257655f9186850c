/*
 * Header row for the announcements list whose title is filled from a fixed string resource.
 */
package announcements

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui3.AnnouncementsHeaderBinding as HeaderBinding
import com.belvolin.app.feature.loc.announcements.ListItem

class PlaceholderViewHolder(
    val inflater: LayoutInflater,
    parent: ViewGroup
) : AnnouncementBaseViewHolder<HeaderBinding>(HeaderBinding.inflate(inflater, parent)) {

    override fun bind(model: ListItem) {
        // The model is ignored, and the string is resolved from the inflater's context on every
        // bind.
        binding.title.setText(this.inflater.context.getString(2132017567))
    }
}
