/*
 * Inflates a layout whose root must be a TextView and, on bind, routes clicks to clickHandler
 * through ItemClickListener action 0.
 */
package elnolor

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.belvolin.app.feature.live.athlete.AthleteItemViewModel
import app.ui3.TextRootBinding

class ClickableViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    val clickHandler: DeferredAthleteAction
) : BindingViewHolder<TextRootBinding>(
    TextRootBinding(
        (inflater.inflate(2131558587, parent, false) ?: throw NullPointerException("rootView")) as TextView
    )
) {

    override fun bind(model: AthleteItemViewModel) {
        // The model is not read; every bind sets the same listener.
        itemView.setOnClickListener(ItemClickListener(0, this))
    }
}
