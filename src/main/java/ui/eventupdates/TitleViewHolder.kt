/*
 * Section title row holder. It inflates the title-subtitle layout through a manual view lookup and
 * shows a section item's strings, hiding the title when the item has no label.
 */
package ui.eventupdates
import com.belvolin.app.R

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui3.TitleSubtitleBinding
import androidx.viewbinding.ViewBindings
import com.belvolin.app.feature.more.eventupdates.SectionTitleItem
import com.belvolin.app.feature.more.eventupdates.UpdateItem

class TitleViewHolder(val inflater: LayoutInflater, parent: ViewGroup) : BindingViewHolder<TitleSubtitleBinding>(inflateBinding(inflater, parent)) {
    override fun bind(model: UpdateItem) {
        // Binding any item other than SectionTitleItem throws ClassCastException.
        val itemModel: SectionTitleItem = model as SectionTitleItem
        binding.subtitleView.setText(inflater.context.getString(itemModel.sectionKey))
        val sectionLabel = itemModel.sectionLabel
        // Visibility is set on both paths because holders are recycled. A row that last showed a
        // labelled section is hidden again when it is rebound to an unlabelled one.
        if (sectionLabel != null) {
            binding.titleView.visibility = View.VISIBLE
            // The label is converted with toInt and then looked up as a string resource id.
            binding.titleView.setText(inflater.context.getString(sectionLabel.toInt()))
            return
        }
        binding.titleView.visibility = View.GONE
    }

    companion object {
        // Inflates the row and binds its views, failing with the id of the first missing one
        private fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): TitleSubtitleBinding {
            val view = inflater.inflate(R.layout.title_subtitle, parent, false)
            // missingId follows the lookup in progress, title first and then subtitle, so the
            // exception names the first view that is absent.
            var missingId = R.id.title_view
            val titleView = ViewBindings.findChildViewById(view, R.id.title_view) as TextView?
            if (titleView != null) {
                missingId = R.id.subtitle_view
                val subtitleView = ViewBindings.findChildViewById(view, R.id.subtitle_view) as TextView?
                if (subtitleView != null) {
                    // The root is cast to ConstraintLayout, so a layout with any other root type
                    // fails here.
                    return TitleSubtitleBinding(view as ConstraintLayout, titleView, subtitleView)
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
