/*
 * RecyclerView adapter for the choices list. Each ListItem2 reports a RowType, and the ordinal of
 * that RowType is the view type. onCreateViewHolder turns the ordinal back into a holder for that
 * kind of row, giving it the constructor callbacks it needs. Binding casts the holder to
 * ListItemViewHolder and passes it the item at that position.
 */
package app.feature.choices

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui2.DiffItemCallback
import app.ui2.ImageLoader as ImageRepository2
import com.belvolin.app.R

class AthleteListAdapter(
    private val inflater: LayoutInflater,
    private val lifecycleOwner: LifecycleOwner,
    private val imageRepository: ImageRepository2,
    private val spinnerChangeHandler: ModelUpdateCallback,
    private val athleteFollowClickHandler: ViewBindingCallback,
    private val moreAthletesClickHandler: ListUpdateCallback,
    private val flagClickHandler: FlagChangeCallback,
) : ListAdapter<ListItem2, RecyclerView.ViewHolder>(DiffItemCallback()) {

    /**
     * RowType.values() decodes this ordinal in onCreateViewHolder, so both sides rely on the same
     * enum order.
     */
    override fun getItemViewType(position: Int): Int =
        getItem(position).viewType.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as ListItemViewHolder).bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The when is used as an expression, so it must cover every RowType; adding a row kind
        // needs a new branch here.
        val viewHolder = when (RowType.values()[viewType]) {
            RowType.TEXT -> TextViewHolder(inflater, parent)
            RowType.SPINNER -> SpinnerViewHolder(inflater, parent, lifecycleOwner,spinnerChangeHandler)
            RowType.ATHLETE -> AthleteViewHolder2(inflater, parent, imageRepository, athleteFollowClickHandler)
            // The empty-state row gets a null click handler, while the "more" row reports clicks
            // to moreAthletesClickHandler.
            RowType.ATHLETE_NONE -> ClickableViewHolder(inflater, R.layout.item_live_athlete_none, parent, null)
            RowType.ATHLETE_MORE -> ClickableViewHolder(inflater, R.layout.item_live_athlete_more, parent, moreAthletesClickHandler)
            RowType.FLAG_SET -> FlagSetViewHolder(inflater, parent, lifecycleOwner, flagClickHandler)
        }
        return viewHolder
    }
}
