/*
 * Inflates a toggle row and binds a licenses item to it: the title text, a click listener running
 * the item's action, and a green or gray tint on both icon and text chosen by the item's hasArrow
 * flag. The binding is built by hand in the companion, which checks the two required child views
 * and throws if either is missing. Colors are resolved once per holder from the inflater's
 * context.
 */
package app.ui.holders

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvolin.app.R
import app.ui3.ToggleBinding
import androidx.viewbinding.ViewBindings
import androidx.core.content.ContextCompat
import more.LicensesItem

internal class ToggleHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BindingViewHolder<ToggleBinding>(inflateBinding(inflater, parent)) {

    /**
     * Resolved at construction so bind does no resource lookups.
     */
    private val selectedColor = ContextCompat.getColor(inflater.context, R.color.green)
    private val unselectedColor = ContextCompat.getColor(inflater.context, R.color.gray)

    override fun bind(model: ListModel) {
        val itemModel = model as LicensesItem
        binding.text.text = itemModel.title

        // A new listener is created on each bind, running the current item's action.
        binding.root.setOnClickListener { itemModel.onClicked() }
        // hasArrow true gives green, false gray; the same color tints icon and text.
        val currentColor = if (itemModel.hasArrow) selectedColor else unselectedColor
        binding.icon.imageTintList = ColorStateList.valueOf(currentColor)
        binding.text.setTextColor(currentColor)
    }

    companion object {
        private fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): ToggleBinding {
            // attachToRoot is false: the RecyclerView adds the view itself, and parent only
            // supplies layout params.
            val view = inflater.inflate(R.layout.toggle_item, parent, false)
            val arrowCircleImageView: ImageView? = ViewBindings.findChildViewById(view, R.id.arrowCircle)
            if (arrowCircleImageView != null) {
                val textView: TextView? = ViewBindings.findChildViewById(view, R.id.text)
                if (textView != null) {
                    return ToggleBinding(
                        view as ConstraintLayout,
                        arrowCircleImageView,
                        textView
                    )
                }
                val missingId: String = view.resources.getResourceName(R.id.text)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val missingId: String = view.resources.getResourceName(R.id.arrowCircle)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }
}
