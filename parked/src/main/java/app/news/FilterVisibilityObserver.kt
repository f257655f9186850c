package app.news

import android.view.View
import androidx.lifecycle.A_2
import app.feature.choices.SelectionCallback
import com.belvolin.app.feature.news.FilterViewHolder
import com.belvolin.app.feature.news.NewsListItem
import com.belvolin.app.feature.news.VideoFilterItem

class FilterVisibilityObserver(
        val fragment : FilterViewHolder,
        val model : NewsListItem
) : A_2 {
    override fun b(value: Any) {
        // A value that is not a Boolean throws ClassCastException.
        val visible = value as Boolean
        fragment.binding.filterContainer.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            // Reached only when visible. The model must then be a VideoFilterItem, or the cast
            // throws.
            val videoModel = model as VideoFilterItem;
            val updateCallback = SelectionCallback(2, fragment);
            fragment.filterAdapter.bind(videoModel.selection, updateCallback);
        }
    }
}
