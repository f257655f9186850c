/*
 * Holds a parent group, a view-all layout with its events button, and a show flag. It also has an
 * AsyncLayoutList built for the parent with count 5 and the event item layout.
 */
package app.athlete
import com.belvolin.app.R

import android.view.View
import android.view.ViewGroup
import app.ui2.AsyncLayoutList

class ViewAllFooter(
    val parent: ViewGroup,
    val viewAllLayout: View,
    val showViewAll: Boolean
) {
    val viewAllButton = viewAllLayout.findViewById<View>(R.id.view_all_events_button)
    val adapter = AsyncLayoutList(parent, 5, R.layout.ct_event_item)
}
