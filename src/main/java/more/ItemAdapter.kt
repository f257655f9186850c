/*
 * Shows the rows of the More screen in a RecyclerView. Each MoreItem reports a ViewType, and that
 * type's ordinal becomes the RecyclerView view type. onCreateViewHolder turns the ordinal back
 * into a ViewType and builds the matching holder, and binding then passes the item to that holder
 * as a ListModel. New lists enter through submitList or update, and DiffItemCallback compares them
 * against the current rows.
 */
package more

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.NavDirections
import app.ui.holders.BindingViewHolder
import app.ui.holders.ButtonHolder
import app.ui.holders.ClickableToggleHolder
import app.ui.holders.LinkHolder
import app.ui.holders.ListModel
import app.ui.holders.SubtitleHolder
import app.ui.holders.TextHolder
import app.ui.holders.TextOnlyHolder
import app.ui.holders.TitleHolder
import app.ui.holders.ToggleHolder
import app.ui2.DiffItemCallback
import app.ui3.TextItemBinding
import app.ui3.ButtonBinding
import app.ui3.LinkBinding
import app.ui3.TextOnlyBinding
import app.ui3.SubtitleBinding

/**
 * onBindViewHolder casts every holder to BindingViewHolder, so each holder made in
 * onCreateViewHolder must be one.
 */
class ItemAdapter(private val inflater: LayoutInflater, private val buttonClickListener: (NavDirections) -> Unit) : ListAdapter<MoreItem, RecyclerView.ViewHolder>(DiffItemCallback()) {

    /**
     * Ordinals serve as view-type ints in both directions, so reordering these constants stays
     * consistent. Adding one needs a new branch in onCreateViewHolder, because that when has no
     * else.
     */
    enum class ViewType {
        TOP, HEADING, PROMOTION, ACCOUNT_INFORMATION, BUTTON, LICENSES, LOGOUT, DELETE_ACCOUNT
    }

    /**
     * For example, a HeadingItem at any position yields 1, the ordinal of HEADING.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    /**
     * The casts below are unchecked. A holder that is not a BindingViewHolder, or an item that is
     * not a ListModel, fails here at bind time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BindingViewHolder<*>).bind(getItem(position) as ListModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // values() indexed by the ordinal inverts getItemViewType. For example, 4 maps to BUTTON,
        // and an int outside 0..7 throws an ArrayIndexOutOfBoundsException.
        return when (ViewType.values()[viewType]) {
            // Bindings are inflated without attaching to parent, so the RecyclerView attaches the
            // row itself.
            ViewType.TOP -> SubtitleHolder(SubtitleBinding.inflate(inflater, parent, false))
            ViewType.ACCOUNT_INFORMATION -> TextHolder(TextItemBinding.inflate(inflater, parent, false))
            // Holders built from inflater and parent inflate their own layout.
            ViewType.HEADING -> TitleHolder(inflater, parent)
            // Only button rows receive the navigation listener passed to the adapter.
            ViewType.BUTTON -> ClickableToggleHolder(inflater, parent, buttonClickListener)
            ViewType.PROMOTION -> TextOnlyHolder(TextOnlyBinding.inflate(inflater, parent, false))
            ViewType.LICENSES -> ToggleHolder(inflater, parent)
            ViewType.LOGOUT -> LinkHolder(LinkBinding.inflate(inflater, parent, false))
            ViewType.DELETE_ACCOUNT -> ButtonHolder(ButtonBinding.inflate(inflater, parent, false))
        }
    }

    /** Shows a new list of rows; the differ keeps unchanged rows in place. */
    fun update(items: List<MoreItem>) = submitList(items)
}
