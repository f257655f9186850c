/*
 * Holds the inflater, parent and view-all pieces for the cups list. CupRowsBinder uses the
 * inflater and parent to create and attach its cup rows.
 */
package app.athlete
import com.belvolin.app.R

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui2.AsyncLayoutList

class ViewAllSection(
    val inflater: LayoutInflater,
    val parent: ViewGroup,
    val viewAllLayout: View,
    val showViewAll: Boolean
) {
    val viewAllButton = viewAllLayout.findViewById<View>(R.id.view_all_button)
    val adapter = AsyncLayoutList(parent, 5, R.layout.ct_cup_item)
}
