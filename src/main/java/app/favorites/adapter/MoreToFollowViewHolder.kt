/*
 * Builds the more-to-follow row by inflating its layout and checking that both required child
 * views are present. On bind, it routes clicks on the image view to the supplied callback.
 */
package app.favorites.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui3.ConstraintPairBinding
import androidx.viewbinding.ViewBindings
import com.belvolin.app.feature.more.favorites.FavoritesListItem

class MoreToFollowViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    val onMoreToFollowClicked: () -> Unit
) : BaseViewHolder<ConstraintPairBinding>(
    inflateBinding(layoutInflater, parent)
) {
    override fun bind(model: FavoritesListItem) {
        binding.root.requireViewById<ImageView>(2131362525).setOnClickListener { onMoreToFollowClicked() }
    }
}

// Inflates the item layout and fails with the resource name of the first missing child view.
private fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ConstraintPairBinding {
    // attachToRoot is false because the RecyclerView attaches item views itself.
    val view = layoutInflater.inflate(2131558521, parent, false)
    val layout = view as ConstraintLayout
    // missingId tracks the check in progress. If the image view is present but the text view is
    // absent, the exception names the second id.
    var missingId = 2131362525
    if ((ViewBindings.findChildViewById(view, 2131362525) as ImageView?) != null) {
        missingId = 2131362526
        if ((ViewBindings.findChildViewById(view, 2131362526) as TextView?) != null) {
            return ConstraintPairBinding(layout, layout)
        }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
}
