/*
 * A diffing list adapter that turns each UpdateItem's ItemType into a RecyclerView view type and
 * back. It creates one holder class per type and hands each bound row its item.
 */
package com.belvolin.app.feature.more.eventupdates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import app.ui2.DiffItemCallback
import app.prefs.FollowPreferences
import ui.eventupdates.BindingViewHolder
import ui.eventupdates.StaticTextViewHolder
import ui.eventupdates.TitleViewHolder
import ui.eventupdates.WorldEventViewHolder
import app.country.IocCountryResolver

class UpdatesAdapter(
    private val inflater: LayoutInflater,
    private val sharedRepository: FollowPreferences,
    private val worldDataProvider: IocCountryResolver,
    private val lifecycleOwner: LifecycleOwner,
) : ListAdapter<UpdateItem, BindingViewHolder<*>>(DiffItemCallback()) {

    override fun getItemViewType(position: Int): Int {
        // The ordinal is the view type, and it matches the ordinals the fragment passes to its
        // decorations.
        return getItem(position).type.ordinal
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        // Indexing values() by viewType reverses the ordinal from getItemViewType. The when is
        // exhaustive, so any new ItemType needs a holder branch here.
        return when (ItemType.values()[viewType]) {
            ItemType.TITLE -> StaticTextViewHolder(inflater, parent)
            ItemType.SECTION_TITLE -> TitleViewHolder(inflater, parent)
            // Only venue rows receive the resolver, the lifecycle owner and the follow
            // preferences.
            ItemType.VENUE -> WorldEventViewHolder(
                inflater,
                parent,
                worldDataProvider,
                lifecycleOwner,
                sharedRepository,
            )
        }
    }

    enum class ItemType {
        TITLE,
        SECTION_TITLE,
        VENUE,
    }
}
