/*
 * Renders the home screen as one RecyclerView list of HomeItem rows, each row's kind set by its
 * getItemType. ListAdapter holds the current list and diffs new submissions through
 * DiffItemCallback. getItemViewType turns an item's type into an int, onCreateViewHolder turns
 * that int back into a holder, and onBindViewHolder hands the item to the holder's bind.
 * Dependencies given at construction are passed into the holders that need them.
 */
package com.belvolin.app.feature.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import app.cards.CardAdapter
import app.cards.CardRecyclerView
import app.home.nav.AnnouncementViewHolder
import app.home.nav.BaseViewHolder
import app.home.nav.ContentCardsViewHolder
import app.home.nav.CountViewHolder
import app.home.nav.DetailsViewHolder
import app.home.nav.EmptyViewHolder
import app.home.nav.EmptyViewHolder2
import app.home.nav.HomeHeaderViewHolder
import app.home.nav.LiveNowViewHolder
import app.home.nav.RaceViewHolder
import app.home.nav.RendererViewHolder
import app.home.nav.TimelineViewHolder
import app.home.nav.TitleViewHolder
import app.prefs.FollowPreferences
import app.timeline.TimelineView
import app.ui2.DiffItemCallback
import app.ui2.ImageLoader
import com.belvolin.app.R

/**
 * Neither callback is called here: onTimelineChange goes to each new TimelineView, and
 * onAnnouncementsClicked goes to the header holder.
 */
class HomeAdapter(context: Context, private val viewLifecycleOwner: LifecycleOwner, private val imageRepository: ImageLoader, private val sharedRepository: FollowPreferences, private val onTimelineChange: (String) -> Unit, private val onAnnouncementsClicked: () -> Unit):

    ListAdapter<HomeItem, BaseViewHolder>(DiffItemCallback()) {

    private val inflater = LayoutInflater.from(context)

    /**
     * Kept for the views built in code (TimelineView, CardRecyclerView) and for reading resources
     * and screen metrics.
     */
    private val context = context

    /**
     * Returns the enum ordinal, so AD gives 12. onCreateViewHolder maps it back through
     * ItemType.entries, so both directions rely on the same enum order.
     */
    override fun getItemViewType(position: Int): Int {
        val r: ItemType = getItem(position).getItemType()
        return r.ordinal
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The when is exhaustive over ItemType, so a new entry fails to compile until it gets a
        // holder here.
        return when(ItemType.entries[viewType]) {
            ItemType.CUP_SELECTION -> HomeHeaderViewHolder(viewLifecycleOwner = viewLifecycleOwner,onAnnouncementsClicked = onAnnouncementsClicked, inflater = inflater, parent = parent)
            ItemType.TIMELINE -> {
                val v = TimelineView(context)
                // Selection changes in the timeline go straight to the owner through
                // onTimelineChange, not through the item list.
                v.onSelectionsChanged = onTimelineChange
                TimelineViewHolder(viewLifecycleOwner = viewLifecycleOwner, view = v)
            }
            ItemType.EMPTY_TIMELINE -> DetailsViewHolder(inflater, parent, viewLifecycleOwner)
            ItemType.EVENT_INFORMATION -> AnnouncementViewHolder(inflater, parent, viewLifecycleOwner)
            ItemType.EVENT_LIVENOW_CARD -> LiveNowViewHolder(inflater, parent, imageRepository)
            ItemType.CONTENT_CARDS -> {
                val list = CardRecyclerView(context)
                val metrics = context.resources.displayMetrics
                list.minimumHeight = list.resources.getDimensionPixelSize(R.dimen.card_min_height)
                // With side padding set and clipToPadding off, cards scroll under the padding
                // instead of being cut at its edge.
                list.clipToPadding = false
                list.setPadding(list.resources.getDimensionPixelSize(R.dimen.horizontal_padding), 0, list.resources.getDimensionPixelSize(R.dimen.horizontal_padding), list.resources.getDimensionPixelSize(R.dimen.vertical_padding))
                // Each card is 43% of the screen width, truncated: a 1080 px wide screen gives 464
                // px.
                val itemWidth = (metrics.widthPixels * 0.43).toInt()
                // cards scroll sideways as a carousel
                val layoutManager = LinearLayoutManager(list.context, LinearLayoutManager.HORIZONTAL, false);
                val adapter = CardAdapter(itemWidth, context, viewLifecycleOwner, imageRepository = imageRepository, sharedRepository = sharedRepository)
                list.cardAdapter = adapter
                list.layoutManager = layoutManager
                list.adapter = adapter

                ContentCardsViewHolder(viewLifecycleOwner, list)
            }
            ItemType.BACKGROUND_TOP_ELEMENT -> EmptyViewHolder(inflater.inflate(R.layout.schedule_bg_header_home, parent, false))
            ItemType.TOPIC_WITH_AMOUNT_AND_BUTTON -> CountViewHolder(context, inflater, parent, viewLifecycleOwner)
            // Past and upcoming races share RaceViewHolder but keep separate view types, so their
            // holders are pooled apart.
            ItemType.PREVIOUS_COMPETITION -> RaceViewHolder(inflater, parent, imageRepository)
            ItemType.UPCOMING_COMPETITION -> RaceViewHolder(inflater, parent, imageRepository)
            ItemType.TOPIC_WITH_ICON -> TitleViewHolder(inflater, parent, viewLifecycleOwner)
            ItemType.EMPTY_SCHEDULE -> EmptyViewHolder2(inflater.inflate(R.layout.schedule_empty_home, parent, false))
            ItemType.AD -> RendererViewHolder(inflater.inflate(R.layout.m_ad_slideshow, parent, false))
        }
    }

    enum class ItemType {
        CUP_SELECTION, TIMELINE, EMPTY_TIMELINE, EVENT_INFORMATION, EVENT_LIVENOW_CARD, CONTENT_CARDS, BACKGROUND_TOP_ELEMENT, TOPIC_WITH_AMOUNT_AND_BUTTON, PREVIOUS_COMPETITION, TOPIC_WITH_ICON,
        UPCOMING_COMPETITION, EMPTY_SCHEDULE, AD
    }
}
