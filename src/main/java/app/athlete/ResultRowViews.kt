/*
 * Looks up the text, icon, detail and footer views of one result row by id under a
 * ConstraintLayout, so binding code can fill them without repeated lookups. Up to three link icons
 * share a single label and divider.
 */
package app.athlete

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.live.SelectionClickListener

class ResultRowViews(root: ConstraintLayout) {
    val titleText = root.findViewById<TextView>(2131362956)
    val subtitleText = root.findViewById<TextView>(2131362952)
    val valueText = root.findViewById<TextView>(2131362998)
    val linksLabel = root.findViewById<TextView>(2131362995)
    val linksDivider = root.findViewById<View>(2131363032)
    val firstIcon = root.findViewById<ImageView>(2131362427)
    val secondIcon = root.findViewById<ImageView>(2131362425)
    val thirdIcon = root.findViewById<ImageView>(2131362426)
    val detailRow = root.findViewById<View>(2131362934)
    val detailText = root.findViewById<TextView>(2131362933)
    val footer = root.findViewById<View>(2131362034)

    // Shows the icon together with its label and divider and makes it clickable
    fun showLink(view: ImageView, link: String) {
        view.visibility = View.VISIBLE
        linksDivider.visibility = View.VISIBLE
        linksLabel.visibility = View.VISIBLE
        // Showing any link also reveals the shared label and divider, and nothing here hides them
        // again, so hiding them when a row is rebound is left to the caller.
        view.setOnClickListener(SelectionClickListener(view, 1, link))
    }
}
