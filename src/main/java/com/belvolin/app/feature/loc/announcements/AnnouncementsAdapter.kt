/*
 * Turns ListItem rows into RecyclerView rows. getItemViewType reports each row's ItemViewType
 * ordinal, onCreateViewHolder maps that number back to a holder class, and onBindViewHolder passes
 * the row to the holder. List changes are diffed through DiffItemCallback.
 */
package com.belvolin.app.feature.loc.announcements

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import announcements.AnnouncementBaseViewHolder
import announcements.AnnouncementViewHolder
import announcements.PlaceholderViewHolder
import app.ui2.DiffItemCallback

class AnnouncementsAdapter(
    val inflater: LayoutInflater,
    val onAnnouncementClicked: (LocAnnouncement) -> Unit
) : ListAdapter<ListItem, AnnouncementBaseViewHolder<*>>(DiffItemCallback<ListItem>()) {

    // The ordinal is used as the RecyclerView view type
    enum class ItemViewType {
        TITLE, ANNOUNCEMENT
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType.ordinal
    }

    override fun onBindViewHolder(holder: AnnouncementBaseViewHolder<*>, position: Int) {
        val item = getItem(position)

        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnnouncementBaseViewHolder<*> {
        // This reverses getItemViewType by indexing values() with the ordinal, so a number outside
        // the enum's range would throw ArrayIndexOutOfBoundsException.
        return when (ItemViewType.values()[viewType]) {
            // Title rows get a placeholder holder, and only announcement holders receive the click
            // callback.
            ItemViewType.TITLE -> PlaceholderViewHolder(inflater, parent)
            ItemViewType.ANNOUNCEMENT -> AnnouncementViewHolder(inflater, parent, onAnnouncementClicked)
        }
    }
}
