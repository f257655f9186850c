package com.belvolin.app.util

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Stretches the last item down to the bottom padding, so that a footer fills
 *  the remaining space of the list.
 */
class FillFooterLinearLayoutManager(orientation: Int) : LinearLayoutManager(null, orientation, false) {

	override fun layoutDecoratedWithMargins(child: View, left: Int, top: Int, right: Int, bottomFeedback: Int) {
		val passFeedback = (child.layoutParams as RecyclerView.LayoutParams)
			.viewLayoutPosition < itemCount - 1
		if(passFeedback) {
			super.layoutDecoratedWithMargins(child, left, top, right, bottomFeedback)
			return
		}

		// Only reached for the child that fails the index check above.
		val fillFeedback = height - paddingBottom
		if(bottomFeedback < fillFeedback) {
			// This bottom works out to fillFeedback, so the child is stretched down to it. For
			// example, 300 with a fill of 500 gives 500. The bottom is never moved up.
			super.layoutDecoratedWithMargins(child, left, top, right, bottomFeedback + fillFeedback - bottomFeedback)
		} else {
			super.layoutDecoratedWithMargins(child, left, top, right, bottomFeedback)
		}
	}

}
