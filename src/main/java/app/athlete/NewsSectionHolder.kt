/*
 * Binds the news section that already sits inside the parent view and turns it into a snapping
 * news carousel. It checks that the section holds its RecyclerView and a TextView, wraps them in a
 * binding, and attaches a LatestNewsAdapter that starts with no items. Cards are laid out by a
 * FlexboxLayoutManager, and a PagerSnapHelper settles each scroll on a single card.
 */
package app.athlete

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.athlete2.NewsClickFunction
import app.ui2.ImageLoader
import app.ui3.LinearRootBinding
import com.google.android.flexbox.FlexboxLayoutManager
import androidx.viewbinding.ViewBindings

class NewsSectionHolder(
    parent: ViewGroup,
    imageRepository: ImageLoader,
    imageWidth: Int,
    imageHeight: Int,
    onNewsClicked: NewsClickFunction
) {

    val binding: LinearRootBinding
    val adapter: LatestNewsAdapter

    init {
        // Binds the news section that is already part of the parent layout
        val view = parent.findViewById<View>(2131362375)
        // If either child is missing, a NullPointerException names the missing view's resource
        // name; the TextView is only checked, not kept.
        val newsRv = ViewBindings.findChildViewById(view, 2131361967) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361967))
        if ((ViewBindings.findChildViewById(view, 2131361968) as TextView?) == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361968))
        }
        binding = LinearRootBinding(view as LinearLayout, newsRv)
        val athleteProfileNewsRv = binding.athleteProfileNewsRv

        // Constructing the adapter before wiring the RecyclerView lets the adapter and layout
        // manager be set together below.
        adapter = LatestNewsAdapter(
            emptyList(),
            parent.context,
            imageRepository,
            imageWidth,
            imageHeight,
            onNewsClicked
        )

        val flexboxLayoutManager = FlexboxLayoutManager(parent.context)
        flexboxLayoutManager.flexDirection = 0
        flexboxLayoutManager.flexWrap = 0

        athleteProfileNewsRv.adapter = adapter
        athleteProfileNewsRv.layoutManager = flexboxLayoutManager

        // Scrolling settles on one card at a time instead of stopping between cards.
        PagerSnapHelper().attachToRecyclerView(athleteProfileNewsRv)
    }
}
