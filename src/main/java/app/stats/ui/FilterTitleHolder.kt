/*
 * A header row that shows a filter query as underlined, clickable text. The view binding is built
 * in the companion, because it has to exist before the superclass constructor runs. bind
 * subscribes the label to the model's query LiveData through FilterObserver in FILTER_TITLE mode,
 * which writes each new query into the label.
 */
package app.stats.ui

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import elnolor.ActionRunner
import app.feature.choices.EventClickListener
import app.ui2.ViewLifecycleObserver
import app.ui3.TextBinding
import com.belvolin.app.R
import com.belvolin.app.feature.stats.SortFilterModel
import com.belvolin.app.feature.stats.StatsItem

class FilterTitleHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    val lifecycleOwner: LifecycleOwner,
    val onClick: ActionRunner
) : BaseViewHolder<TextBinding>(inflateBinding(inflater, parent)) {

    val titleEvent = ViewLifecycleObserver<String>()

    init {
        // The or keeps the existing paint flags and adds the underline.
        binding.filterTitle.paintFlags = binding.filterTitle.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.filterTitle.setOnClickListener(EventClickListener(2, this))
    }

    override fun bind(model: StatsItem) {
        // Throws ClassCastException for any StatsItem that is not a SortFilterModel.
        val sort = model as SortFilterModel

        titleEvent.observe(
            sort.query,
            lifecycleOwner,
            FilterObserver(this, FILTER_TITLE)
        )
    }

    companion object {
        private fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): TextBinding {
            val view = inflater.inflate(R.layout.results_header, parent, false)
            // A missing label view fails here, at inflation, with its resource name, instead of at
            // first use.
            val filterTitle = view.findViewById<TextView>(R.id.label)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.label)
                )
            return TextBinding(view as ConstraintLayout, filterTitle)
        }
    }
}
