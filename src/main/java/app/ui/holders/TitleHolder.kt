/*
 * Inflates a title row directly as a TextView. For expandable list items, it shows the title and
 * sets the top padding from the expanded flag.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.belvolin.app.R
import app.ui3.TitleBinding
import kotlin.math.roundToInt

internal class TitleHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BindingViewHolder<TitleBinding>(inflateBinding (inflater, parent)) {

    /**
     * Pixels per dp, read once at construction so bind can convert dp to pixels.
     */
    private val density = inflater.context.resources.displayMetrics.density

    override fun bind(model: ListModel) {
        val titleModel = model as ExpandableListItem
        binding.root.text = titleModel.title

        val notIndentedPadding = 0
        // 32 dp in pixels, e.g. 64 at density 2.0; expanded items get this top padding, collapsed
        // ones none.
        val indentedPadding = (32 * density).roundToInt()

        with(binding.root) {
            setPadding(
                paddingLeft,
                when {
                    titleModel.expanded -> indentedPadding
                    else -> notIndentedPadding
                },
                paddingRight,
                paddingBottom
            )
        }
    }

    companion object {
        private fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): TitleBinding {
            val view = inflater.inflate(R.layout.title, parent, false)
            if (view == null) throw NullPointerException("rootView")
            return TitleBinding(view as TextView)
        }
    }
}
