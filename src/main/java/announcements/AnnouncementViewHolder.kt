/*
 * Shows one announcement as a RecyclerView row. The companion inflates the item layout and checks
 * each required child before building the binding. bind then fills venue, title, preview and a
 * medium-format date from an AnnouncementItem and installs a click listener. bind casts its
 * ListItem to AnnouncementItem, so it must only receive that type.
 */
package announcements

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.ClickDispatcher2
import app.ui3.AnnouncementItemBinding
import androidx.viewbinding.ViewBindings
import com.belvolin.app.feature.loc.announcements.AnnouncementItem
import com.belvolin.app.feature.loc.announcements.ListItem
import com.belvolin.app.feature.loc.announcements.LocAnnouncement
import java.io.IOException
import org.joda.time.format.DateTimeFormat

class AnnouncementViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    val onAnnouncementClicked: (LocAnnouncement) -> Unit
) : AnnouncementBaseViewHolder<AnnouncementItemBinding>(inflateBinding(inflater, parent)) {

    override fun bind(model: ListItem) {
        val announcementItem = model as AnnouncementItem
        val locAnnouncement = announcementItem.announcement
        // The indicator shows only for rows that are pinned but not highlighted: pinned=true,
        // highlighted=false shows it, while pinned and highlighted together hides it.
        val showIndicator = announcementItem.pinned && !announcementItem.highlighted
        val view = binding.highlightIndicator
        // 0 and 4 are View.VISIBLE and View.INVISIBLE. INVISIBLE keeps the indicator's space, so
        // the row layout does not shift.
        view.setVisibility(if (showIndicator) 0 else 4)
        val textView = binding.venue
        textView.setText(locAnnouncement.venueName.trim())
        val textView2 = binding.title
        textView2.setText(locAnnouncement.title.trim())
        val textView3 = binding.preview
        // Falls back to the body when no preview text is set
        textView3.setText(locAnnouncement.preview?.trim() ?: locAnnouncement.body.trim())
        val textView4 = binding.date
        val formatter = DateTimeFormat.mediumDate()
        // The builder is presized to the formatter's estimated output length before the creation
        // time is printed as epoch millis.
        val builder = StringBuilder(formatter.printer.estimatePrintedLength())
        // printTo declares IOException because it accepts any Appendable. It is caught here, and
        // the date cell gets whatever was appended.
        try {
            formatter.printTo(builder, locAnnouncement.createdAt.millis)
        } catch (e: IOException) {
        }
        textView4.setText(builder.toString())
        // A new listener is created on every bind with the holder, kind 1 and the current
        // announcement, so a recycled row refers to the announcement it now shows.
        binding.root.setOnClickListener(ClickDispatcher2(this, 1, locAnnouncement))
    }

    companion object {
        // Resolves every child view by id; reports the first missing one by resource name
        private fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): AnnouncementItemBinding {
            // Inflated with attachToRoot false, since the RecyclerView attaches the row itself.
            val view = inflater.inflate(2131558609, parent, false)
            // id is reassigned before each lookup, so when a lookup returns null the nested checks
            // fall through holding exactly that id.
            var id = 2131362429
            val highlightIndicator = ViewBindings.findChildViewById(view, 2131362429) as ImageView?
            if (highlightIndicator != null) {
                id = 2131362950
                val date = ViewBindings.findChildViewById(view, 2131362950) as TextView?
                if (date != null) {
                    id = 2131362989
                    val preview = ViewBindings.findChildViewById(view, 2131362989) as TextView?
                    if (preview != null) {
                        id = 2131363003
                        val title = ViewBindings.findChildViewById(view, 2131363003) as TextView?
                        if (title != null) {
                            id = 2131363011
                            val venue = ViewBindings.findChildViewById(view, 2131363011) as TextView?
                            if (venue != null) {
                                // The root is cast to ConstraintLayout, so the layout's root must
                                // be one or this throws ClassCastException.
                                return AnnouncementItemBinding(view as ConstraintLayout, highlightIndicator, date, preview, title, venue)
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
