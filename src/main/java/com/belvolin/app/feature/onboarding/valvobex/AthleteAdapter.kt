/*
 * Turns a list of ValvoBexItem rows into views for a RecyclerView. Each item's viewType enum is
 * stored as its ordinal in getItemViewType, and onCreateViewHolder maps that ordinal back to the
 * enum to pick the holder class. The width, lifecycle owner, image loader and follow preferences
 * passed in at construction are handed on to the TEAM and TOP_ATHLETE holders.
 */
package com.belvolin.app.feature.onboarding.valvobex

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import app.prefs.FollowPreferences
import app.ui2.DiffItemCallback
import app.ui2.ImageLoader
import app.ui3.ViewRootBinding
import app.ui3.ViewTitleBinding
import valvobex.ValvoBexViewHolder
import valvobex.BackgroundTopItemViewHolder
import valvobex.CountryViewHolder
import valvobex.TeamRowViewHolder
import valvobex.ViewTitleViewHolder

class AthleteAdapter(
    private val itemWidth: Int,
    context: Context,
    private val viewLifecycleOwner: LifecycleOwner,
    private val imageRepository: ImageLoader,
    private val sharedRepository: FollowPreferences
) : ListAdapter<ValvoBexItem, ValvoBexViewHolder>(DiffItemCallback()) {
    /**
     * The ordinals of these entries are the integer view types. The fragment also passes
     * TEAM.ordinal to its decorations, so reordering entries changes those numbers everywhere at
     * once.
     */
    enum class ViewType {
        VIEW_TITLE,
        BACKGROUND_TOP_ITEM,
        TEAM,
        TOP_ATHLETE
    }

    /**
     * One inflater is built from the constructor context and reused for every holder.
     */
    private val inflater = LayoutInflater.from(context)

    /**
     * For example, an item whose viewType is TEAM reports 2, because it is the third entry.
     */
    override fun getItemViewType(position: Int) = getItem(position).viewType.ordinal

    override fun onBindViewHolder(holder: ValvoBexViewHolder, position: Int) {
        // The holder always matches the item, because it was created from that same item's view
        // type.
        holder.bind(getItem(position))
    }

    /**
     * values()[viewType] reverses the ordinal, so any number outside 0..3 throws an index
     * exception.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ValvoBexViewHolder =
        when (ViewType.values()[viewType]) {
            ViewType.VIEW_TITLE -> ViewTitleViewHolder(
                ViewTitleBinding.inflate(
                    inflater, parent, false
                )
            )
            ViewType.BACKGROUND_TOP_ITEM -> BackgroundTopItemViewHolder(
                ViewRootBinding.inflate(inflater, parent, false)
            )
            // TEAM items get a CountryViewHolder and TOP_ATHLETE items get a TeamRowViewHolder.
            // Both share the same six constructor arguments.
            ViewType.TEAM -> CountryViewHolder(
                inflater,
                parent,
                viewLifecycleOwner,
                imageRepository,
                sharedRepository,
                itemWidth
            )
            ViewType.TOP_ATHLETE -> TeamRowViewHolder(
                inflater,
                parent,
                viewLifecycleOwner,
                imageRepository,
                sharedRepository,
                itemWidth
            )
        }

}
