/*
 * Inflates a clickable toggle row and binds a button item to it: its title, a click that hands the
 * item's navigation directions to the listener given at construction, and a green or gray tint on
 * icon and text chosen by the item's enabled flag. The companion builds the binding by hand. It
 * checks the arrowCircle child and then the text child. It throws with the missing id's resource
 * name for the first one absent.
 */
package app.ui.holders

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvolin.app.R
import androidx.navigation.NavDirections
import app.ui3.ClickableToggleBinding
import androidx.viewbinding.ViewBindings
import androidx.core.content.ContextCompat
import more.ButtonItem

internal class ClickableToggleHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    @JvmField val listener: (NavDirections) -> Unit,
) : BindingViewHolder<ClickableToggleBinding>(inflateBinding(inflater, parent)) {

    /**
     * Looked up once per holder from the inflater's context and reused on every bind.
     */
    private val selectedColor = ContextCompat.getColor(inflater.context, R.color.green)
    private val unselectedColor = ContextCompat.getColor(inflater.context, R.color.gray)

    override fun bind(model: ListModel) {
        val itemModel = model as ButtonItem
        binding.text.text = itemModel.title

        // Replaced on each bind so a recycled view reports the current item's directions.
        binding.root.setOnClickListener { listener(itemModel.makeDirections() as NavDirections) }
        // An enabled item gets green and any other gray. The same color goes to both the icon tint
        // and the text color.
        val currentColor = if (itemModel.enabled) selectedColor else unselectedColor
        binding.icon.imageTintList = ColorStateList.valueOf(currentColor)
        binding.text.setTextColor(currentColor)
    }

    companion object {
        private fun inflateBinding(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ClickableToggleBinding {
            // Inflated without attaching, since the RecyclerView adds item views itself; parent
            // only supplies layout params.
            val view = inflater.inflate(R.layout.clickable_toggle_item, parent, false)
            val arrowCircleImageView: ImageView? = ViewBindings.findChildViewById(view, R.id.arrowCircle)
            if (arrowCircleImageView != null) {
                val textView: TextView? = ViewBindings.findChildViewById(view, R.id.text)
                if (textView != null) {
                    return ClickableToggleBinding(view as ConstraintLayout, arrowCircleImageView, textView)
                }
                val missingId: String = view.resources.getResourceName(R.id.text)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val missingId: String = view.resources.getResourceName(R.id.arrowCircle)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }
}
