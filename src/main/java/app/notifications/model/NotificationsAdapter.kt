/*
 * Shows ListItem rows in a RecyclerView, diffed by DiffItemCallback. Each item's ViewType ordinal
 * becomes the view type, which selects a header or a toggle holder, and binding is handed to that
 * holder.
 */
package app.notifications.model

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui2.DiffItemCallback
import notifications.TitleClickHandler

class NotificationsAdapter(
    private val inflater: LayoutInflater,
    private val lifecycleOwner: LifecycleOwner,
    private val titleClickListener: TitleClickHandler,
    private val toggleListener: BehaviorToggleHandler
) : ListAdapter<ListItem, RecyclerView.ViewHolder>(DiffItemCallback()) {

    enum class ViewType { TOP, SWITCH }

    override fun getItemViewType(position: Int) = getItem(position).viewType.ordinal

    /**
     * Maps the ordinal back to the enum: 0 gives TOP and 1 gives SWITCH.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (ViewType.values()[viewType]) {
            ViewType.TOP -> HeaderRow(inflater, parent, titleClickListener)
            ViewType.SWITCH -> ToggleRow(inflater, parent, lifecycleOwner, toggleListener)
        }

    /**
     * Each holder must extend BindingViewHolder, or the cast throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BindingViewHolder<*>).bind(getItem(position))
    }
}
