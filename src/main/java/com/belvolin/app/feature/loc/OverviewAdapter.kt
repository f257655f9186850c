/*
 * Shows a list of LocItem rows in a RecyclerView, where each item's RowType decides which holder
 * displays it. The RowType ordinal serves as the view type: getItemViewType returns it, and
 * onCreateViewHolder maps it back to a holder class. onBindViewHolder then passes the item to that
 * holder's bind. List diffing is delegated to DiffItemCallback. The two fragment callbacks are
 * passed only to the follow holder and the event-updates holder.
 */
package com.belvolin.app.feature.loc

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import com.belvolin.app.feature.loc.OverviewAdapter.RowType.CARD_CORNERS
import com.belvolin.app.feature.loc.OverviewAdapter.RowType.FAQ
import com.belvolin.app.feature.loc.OverviewAdapter.RowType.NEXT_EVENT_COUNTER
import com.belvolin.app.feature.loc.OverviewAdapter.RowType.OVERVIEW_TITLE
import com.belvolin.app.feature.loc.OverviewAdapter.RowType.SECTION_TITLE
import com.belvolin.app.feature.loc.OverviewAdapter.RowType.UPCOMING_EVENT
import com.belvolin.app.feature.loc.OverviewAdapter.RowType.VENUE_EVENT_UPDATES
import databinding.CardCornersBinding
import app.ui.holders.LocItemBinding
import app.ui.holders.FormattedTextBinding
import databinding.SectionTitleBinding
import databinding.UpcomingEventBinding
import app.ui.BindingViewHolder
import ui.CardCornersHolder
import app.ui.EventUpdatesHolder
import app.ui.LocationViewHolder
import app.ui.FormattedTextViewHolder
import app.ui.IconTextHolder
import ui.UpcomingEventHolder
import app.ui.VenueFollowHolder
import app.ui2.DiffItemCallback

/** The name the shared observers (app.ui.ActionLambda) use for this adapter. */
typealias LocOverviewAdapter = OverviewAdapter

class OverviewAdapter(
    private val inflater: LayoutInflater,
    private val viewLifecycleOwner: LifecycleOwner,
    private val toggleVenueFollow: (venueId: String) -> Unit,
    private val onEventUpdatesClicked: (venueId: String?) -> Unit
) : ListAdapter<LocItem, BindingViewHolder<*>>(DiffItemCallback<LocItem>()) {

    /**
     * The order of these constants matters: their ordinals are the view-type ints, and the
     * fragment's decorations match on them too. Adding a constant also requires a new branch in
     * the exhaustive when below.
     */
    enum class RowType { OVERVIEW_TITLE, NEXT_EVENT_COUNTER, VENUE_EVENT_UPDATES, CARD_CORNERS, SECTION_TITLE, UPCOMING_EVENT, FAQ }


    /**
     * For example, an item whose viewType is FAQ reports 6.
     */
    override fun getItemViewType(position: Int) = getItem(position).viewType.ordinal

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        // The item is passed to whichever holder type was created for its view type, so each
        // RowType must map to a holder that can bind that item.
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        // A view-type int outside 0 to 6 would throw an index exception here before reaching the
        // when.
        return when (RowType.values()[viewType]) {
            // This holder and EventUpdatesHolder receive the inflater and parent directly, while
            // the other holders receive a binding inflated here with attachToParent false, leaving
            // attachment to RecyclerView.
            OVERVIEW_TITLE -> VenueFollowHolder(inflater, parent, viewLifecycleOwner, toggleVenueFollow)

            NEXT_EVENT_COUNTER -> FormattedTextViewHolder(
                binding = FormattedTextBinding.inflate(inflater, parent, false),
            )

            VENUE_EVENT_UPDATES -> EventUpdatesHolder(inflater, parent, viewLifecycleOwner, onEventUpdatesClicked)

            CARD_CORNERS -> CardCornersHolder(
                binding = CardCornersBinding.inflate(inflater, parent, false),
            )

            SECTION_TITLE -> IconTextHolder(
                binding = SectionTitleBinding.inflate(inflater, parent, false),
            )

            UPCOMING_EVENT -> UpcomingEventHolder(
                binding = UpcomingEventBinding.inflate(inflater, parent, false),
            )

            FAQ -> LocationViewHolder(
                binding = LocItemBinding.inflate(inflater, parent, false),
            )
        }
    }

}
