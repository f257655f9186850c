/*
 * Renders the stats list. Each StatsItem's type ordinal becomes its view type, and
 * onCreateViewHolder maps that code back to an ItemType to build the matching holder with the
 * helpers and callbacks passed in. onBindViewHolder then hands the item to that holder's bind.
 * Diffing uses a DiffItemCallback built at construction.
 */
package com.belvolin.app.feature.stats

import elnolor.ActionRunner
import app.core.AnalyticsTracker
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import com.belvolin.app.feature.stats.StatsFragment.ExpandMoreStandingsAction
import com.belvolin.app.feature.stats.StatsFragment.FollowAthleteAction
import com.belvolin.app.feature.stats.StatsFragment.ToggleResultExpandAction
import app.ui2.DiffItemCallback
import app.ui2.ImageLoader
import app.ui2.LocalizedDateFormatter
import app.ui3.CaptionTextBinding
import app.ui3.FrameBinding
import app.ui3.MaxImageBinding
import app.ui3.SingleTextBinding
import app.stats.ui.AthleteViewHolder
import app.stats.ui.BaseViewHolder
import app.stats.ui.CompetitionViewHolder
import app.stats.ui.DateRangeViewHolder
import app.stats.ui.EmptyViewHolder
import app.stats.ui.EmptyViewHolder2
import app.stats.ui.FilterButtonViewHolder
import app.stats.ui.FilterTitleHolder
import app.stats.ui.StandingsViewHolder
import app.stats.ui.StatsActionViewHolder
import app.stats.ui.StatsTitleViewHolder

class StatsAdapter(
    private val context: Context,
    private val inflater: LayoutInflater,
    private val viewLifecycleOwner: LifecycleOwner,
    private val imageRepository: ImageLoader,
    private val customDateTimeFormat: LocalizedDateFormatter,
    private val onFilterClicked: ActionRunner,
    private val onExpandClick: ExpandMoreStandingsAction,
    private val onFollowClick: FollowAthleteAction,
    private val resultEventExpandToggle: ToggleResultExpandAction,
    private val appAnalytics: AnalyticsTracker,
) : ListAdapter<StatsItem, BaseViewHolder<*>>(DiffItemCallback()) {

    /**
     * Entry order matters because the ordinals are the view type codes, and the exhaustive when in
     * onCreateViewHolder needs a branch for every entry added.
     */
    enum class ItemType {
        TITLE_AND_CATEGORY,
        SORT_FILTER,
        SPONSOR,
        AD,
        LIST_HEADING,
        ATHLETE,
        VIEW_MORE,
        NO_RESULTS,
        EVENT,
        COMPETITION,
        NO_COMPETITIONS,
    }

    /**
     * For example, an item of type COMPETITION gives view type 9, its position in this enum.
     */
    override fun getItemViewType(position: Int) = getItem(position).type.ordinal

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val item = getItem(position)
        // Holders cast the item to their own model type, as CategoryViewHolder does, so an item
        // must reach a holder built for its type.
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // entries[viewType] undoes the ordinal; a code outside 0..10 would throw
        // IndexOutOfBoundsException.
        return when (ItemType.entries[viewType]) {
            ItemType.TITLE_AND_CATEGORY -> CategoryViewHolder(inflater, parent, viewLifecycleOwner, appAnalytics)
            ItemType.SORT_FILTER -> FilterTitleHolder(inflater, parent, viewLifecycleOwner, onFilterClicked)
            ItemType.SPONSOR -> StatsActionViewHolder(MaxImageBinding.inflate(inflater, parent))
            ItemType.AD -> StandingsViewHolder(FrameBinding.inflate(inflater, parent))
            ItemType.LIST_HEADING -> StatsTitleViewHolder(context, inflater, parent, viewLifecycleOwner)
            ItemType.ATHLETE -> AthleteViewHolder(inflater, parent, imageRepository, viewLifecycleOwner, onFollowClick)
            ItemType.VIEW_MORE -> FilterButtonViewHolder(inflater, parent, onExpandClick)
            // These bindings inflate with attachToParent false, since RecyclerView attaches holder
            // views itself.
            ItemType.NO_RESULTS -> EmptyViewHolder(CaptionTextBinding.inflate(inflater, parent, false))
            ItemType.EVENT -> DateRangeViewHolder(inflater, parent, customDateTimeFormat, resultEventExpandToggle)
            ItemType.COMPETITION -> CompetitionViewHolder(inflater, parent, imageRepository)
            ItemType.NO_COMPETITIONS -> EmptyViewHolder2(SingleTextBinding.inflate(inflater, parent, false))
        }
    }
}
