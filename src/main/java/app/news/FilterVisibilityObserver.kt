/*
 * Shows or hides the filter row as the observed Boolean changes. Each time the row becomes
 * visible, it rebinds the filter adapter to the model's current selection and the holder's change
 * callback.
 */
package app.news

import android.view.View
import androidx.lifecycle.Observer
import com.belvolin.app.feature.news.FilterViewHolder
import com.belvolin.app.feature.news.NewsListItem
import com.belvolin.app.feature.news.VideoFilterItem

class FilterVisibilityObserver(
        val fragment : FilterViewHolder,
        val model : NewsListItem
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        val visible = value as Boolean
        fragment.binding.root.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            // Throws ClassCastException if a visible row's model is not a VideoFilterItem.
            val videoModel = model as VideoFilterItem;
            val updateCallback = fragment.onFilterChanged;
            fragment.filterAdapter.bind(videoModel.selection, updateCallback);
        }
    }
}
