package more

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.ActionLambda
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
import app.ui3.MoreAccountInformationBinding
import app.ui3.MoreDeleteAccountBinding
import app.ui3.MoreLogoutBinding
import app.ui3.MorePromotionBinding
import app.ui3.MoreTopBinding

/**
 * onBindViewHolder casts every holder to BindingViewHolder<ListModel>, so each holder made in
 * onCreateViewHolder must be one.
 */
class ItemAdapter(private val inflater: LayoutInflater, private val buttonClickListener: ActionLambda) : ListAdapter<MoreItem, RecyclerView.ViewHolder>(DiffItemCallback()) {

    enum class ViewType {
        TOP, HEADING, PROMOTION, ACCOUNT_INFORMATION, BUTTON, LICENSES, LOGOUT, DELETE_ACCOUNT
    }

    /**
     * The view type is the enum ordinal, which onCreateViewHolder turns back into a constant with
     * values()[viewType].
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BindingViewHolder<ListModel>).bind(getItem(position) as ListModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // This when covers every ViewType, so adding a constant fails to compile until it gets a
        // holder here.
        return when (ViewType.values()[viewType]) {
            ViewType.TOP -> SubtitleHolder(MoreTopBinding.inflate(inflater, parent, false))
            ViewType.ACCOUNT_INFORMATION -> TextHolder(MoreAccountInformationBinding.inflate(inflater, parent, false))
            ViewType.HEADING -> TitleHolder(inflater, parent)
            ViewType.BUTTON -> ButtonHolder(inflater, parent, buttonClickListener)
            ViewType.PROMOTION -> TextOnlyHolder(MorePromotionBinding.inflate(inflater, parent, false))
            ViewType.LICENSES -> LinkHolder(inflater, parent)
            ViewType.LOGOUT -> ClickableToggleHolder(MoreLogoutBinding.inflate(inflater, parent, false))
            ViewType.DELETE_ACCOUNT -> ToggleHolder(MoreDeleteAccountBinding.inflate(inflater, parent, false))
        }
    }

}
