/*
 * Wraps a header LinearLayout. It builds a season title formatter from the short and long title
 * strings and loads the no-info text. Construction strips the container down to its first child.
 */
package app.athlete
import com.belvolin.app.R

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.ui2.MessageFormatter

class HeaderSection(val container: LinearLayout) {

    val inflater = LayoutInflater.from(container.context)
    val titleView = container.findViewById<TextView>(R.id.header_title)
    val seasonItem: MessageFormatter
    val emptyText: String

    init {
        val context = container.context
        seasonItem = MessageFormatter(
            context.getString(R.string.season_title_short),
            context.getString(R.string.season_title_long)
        )
        emptyText = context.getString(R.string.event_no_info)
        clearChildren()
    }

    // Removes every child except the first one
    fun clearChildren() {
        // Walking downward means no removal shifts an index still to be visited. With 0 or 1
        // children the loop does nothing.
        for (index in container.childCount - 1 downTo 1) {
            container.removeViewAt(index)
        }
    }
}
