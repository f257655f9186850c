/*
 * Shows athlete row models in a RecyclerView, diffed by DiffItemCallback. Each item's viewType
 * ordinal becomes the RecyclerView view type. onCreateViewHolder turns that int back into a
 * ViewType and builds the matching holder with only the dependencies that row needs.
 * onBindViewHolder then passes the item at that position to the holder's bind. A new row type
 * needs a ViewType constant, a when branch and a BindingViewHolder.
 */
package com.belvolin.app.feature.live.athlete

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.country.IocCountryResolver
import app.live.DeferredProvider
import app.live.DispatchingThunk
import elnolor.AthleteCallbacks
import elnolor.AthleteInfoViewHolder
import elnolor.BindingViewHolder
import elnolor.ClickableViewHolder
import elnolor.DeferredAthleteAction
import elnolor.FollowToggleAction
import elnolor.IntermediateViewHolder
import elnolor.LegTabsViewHolder
import elnolor.PersonViewHolder
import elnolor.ShootingHeadingViewHolder
import app.ui2.DiffItemCallback
import app.ui2.ImageLoader
import app.ui3.LinearTextItemBinding
import app.ui3.SparesTargetBinding

class AthleteListAdapter(
    private val inflater: LayoutInflater,
    private val imageRepository: ImageLoader,
    private val worldDataProvider: IocCountryResolver,
    private val lifecycleOwner: LifecycleOwner,
    private val toggleAthleteFollow: FollowToggleAction,
    private val toggleTeamFollow: DeferredProvider,
    private val expandIntermediatesClickListener: DeferredAthleteAction,
    private val legChangeListener: AthleteCallbacks,
    private val viewAthleteProfile: DispatchingThunk
): ListAdapter<AthleteItemViewModel, RecyclerView.ViewHolder>(
    DiffItemCallback()
) {
    /**
     * Reordering constants changes the ints, but both directions use the same ordering, so they
     * stay consistent.
     */
    enum class ViewType { // the ordinal is used as the adapter's item view type
        TEAM,
        PERSON,
        INTERMEDIATE,
        VIEW_ALL,
        SKIING,
        SHOOTING_HEADING,
        SHOOTING_ROW,
    }

    override fun getItemViewType(position: Int): Int = getItem(position).viewType.ordinal

    /**
     * Every holder must be a BindingViewHolder; any other holder throws ClassCastException here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BindingViewHolder<*>).bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // values()[viewType] reverses getItemViewType, e.g. 6 gives SHOOTING_ROW. The when must
        // cover every constant, so a new constant needs a branch.
        return when (ViewType.values()[viewType]) {
            // Only team and person rows get the lifecycle owner and a follow callback.
            ViewType.TEAM -> LegTabsViewHolder(inflater, parent, lifecycleOwner, legChangeListener, toggleTeamFollow)
            ViewType.PERSON -> PersonViewHolder(
                inflater, parent, imageRepository, lifecycleOwner, worldDataProvider, toggleAthleteFollow, viewAthleteProfile)
            ViewType.INTERMEDIATE -> IntermediateViewHolder(inflater, parent)
            ViewType.VIEW_ALL -> ClickableViewHolder(inflater, parent, expandIntermediatesClickListener)
            ViewType.SKIING -> SkiingTableViewHolder(inflater, parent)
            // These holders get a binding that is already inflated; attachToParent is false
            // because RecyclerView attaches item views itself.
            ViewType.SHOOTING_HEADING -> ShootingHeadingViewHolder(LinearTextItemBinding.inflate(inflater, parent, false))
            ViewType.SHOOTING_ROW -> AthleteInfoViewHolder(
                SparesTargetBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
        }
    }

}
