/*
 * Turns a list of venue items into title and venue rows. Each item's view type picks the holder
 * that is created, and submitted lists are diffed with DiffItemCallback.
 */
package com.belvolin.app.feature.more.venues

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.country.IocCountryResolver
import app.ui2.DiffItemCallback
import venues.TitleViewHolder
import venues.VenueListViewHolder
import venues.VenueViewHolder

/**
 * Adapter for the venue list, made of title and venue rows
 */
class VenueListAdapter(
    private val inflater: LayoutInflater,
    private val worldDataProvider: IocCountryResolver,
    private val onVenueClicked: (String) -> Unit
) : ListAdapter<VenueItem, VenueListViewHolder<VenueItem>>(DiffItemCallback()) {

    enum class ViewType {
        TITLE, VENUE
    }

    override fun getItemViewType(position: Int): Int {
        // The enum ordinal serves as the view type number, and onCreateViewHolder turns it back:
        // VENUE gives 1, and values()[1] is VENUE.
        return getItem(position).type.ordinal
    }

    override fun onBindViewHolder(holder: VenueListViewHolder<VenueItem>, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Each holder is built for its own item type, so this unchecked cast relies on every view type
     * being paired with its matching holder.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VenueListViewHolder<VenueItem> {
        return when (ViewType.values()[viewType]) {
            ViewType.TITLE -> TitleViewHolder(inflater, parent)
            ViewType.VENUE -> VenueViewHolder(inflater, parent, worldDataProvider, onVenueClicked)
        } as VenueListViewHolder<VenueItem>
    }
}
