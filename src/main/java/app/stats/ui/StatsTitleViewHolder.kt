/*
 * Header row of the stats list that shows a title and a year range. The binding is inflated by
 * hand and checks that both text views exist. bind passes the header's values through two
 * ViewLifecycleObserver instances tied to the lifecycle owner, and each one updates a single text
 * view.
 */
package app.stats.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import app.ui3.TwoTextBinding
import app.ui2.ViewLifecycleObserver
import com.belvolin.app.feature.stats.HeaderItem
import com.belvolin.app.feature.stats.StatsItem

class StatsTitleViewHolder(
    val context: Context,
    inflater: LayoutInflater,
    parent: ViewGroup,
    val lifecycleOwner: LifecycleOwner,
) : BaseViewHolder<TwoTextBinding>(createBinding(inflater, parent)) {

    val titleSource = ViewLifecycleObserver<String>()
    val rangeSource = ViewLifecycleObserver<Pair<Int, Int>>()

    override fun bind(model: StatsItem) {
        val title = model as HeaderItem
        titleSource.observe(title.title, lifecycleOwner) {
            binding.textView3.text = it
        }
        rangeSource.observe(title.yearRange, lifecycleOwner) {
            // Formatting puts a space after the slash and replace removes it, so first 2023 and
            // second 2024 show as 2023/2024.
            binding.textView4.text = "${it.first}/ ${it.second}".replace(" ","")
        }
    }

    private companion object {
        fun createBinding(inflater: LayoutInflater, parent: ViewGroup): TwoTextBinding {
            // Inflated with attachToRoot false, because the RecyclerView attaches the row view
            // itself.
            val view = inflater.inflate(2131558711, parent, false)
            // id is reassigned before each lookup. When a lookup fails, the error then names the
            // view that was missing.
            var id = 2131362461
            val header = ViewBindings.findChildViewById(view, id) as TextView?
            if (header != null) {
                id = 2131362462
                val year = ViewBindings.findChildViewById(view, id) as TextView?
                if (year != null) {
                    // The root must be a ConstraintLayout, or the cast throws ClassCastException.
                    return TwoTextBinding(view as ConstraintLayout, header, year)
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
