/*
 * Picks a row type for each news list item and builds the matching view holder, giving every
 * holder the inflater, image loader, widths, lifecycle owner and callbacks passed in at
 * construction. The view type stored by RecyclerView is the ordinal of the item's ItemType, and
 * onCreateViewHolder turns that number back into the enum, so the two must stay in step. New lists
 * are diffed through DiffItemCallback. The holder lifecycle hooks pause or release playback as
 * rows leave the screen or are reused.
 */
package com.belvolin.app.feature.news

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import app.ui2.DiffItemCallback
import app.ui2.ImageLoader
import app.ui3.ButtonRowBinding
import app.ui3.ProgressItemBinding
import app.news.ArticleViewHolder
import app.news.EmptyViewHolder
import app.news.NewsBaseViewHolder
import app.news.NewsViewHolder
import app.news.VideoViewHolder

class NewsAdapter(
    val inflater: LayoutInflater,
    val imageRepository: ImageLoader,
    val width: Int,
    val thumbnailWidth: Int,
    val lifecycleOwner: LifecycleOwner,
    val onTabChanged: NewsFragment.TabChangeHandler,
    val onVideoFilterChanged: NewsFragment.VideoFilterHandler,
    val onPlayVideo: NewsFragment.PlayVideoHandler
)
    : ListAdapter<NewsListItem, NewsBaseViewHolder>(DiffItemCallback()) {

    override fun getItemViewType(position: Int): Int {
        // The ordinal is the view type, so reordering ItemType entries changes every type number,
        // including the ordinals NewsFragment passes to its decorations.
        return getItem(position).itemType.ordinal
    }

    override fun onBindViewHolder(holder: NewsBaseViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsBaseViewHolder {
        // entries[viewType] reverses the ordinal taken in getItemViewType: a VIDEO item yields 3,
        // and entries[3] is VIDEO. The when covers all six entries, so a new entry needs its own
        // branch here.
        return when(ItemType.entries[viewType]) {
            ItemType.TITLE -> TabsViewHolder(inflater, parent, onTabChanged)
            ItemType.FILTER -> FilterViewHolder(inflater, parent, lifecycleOwner, onVideoFilterChanged)
            ItemType.SUMMARY ->
               ArticleViewHolder(inflater, parent, imageRepository, width, thumbnailWidth)
            ItemType.VIDEO ->
               VideoViewHolder(inflater, parent,
                   lifecycleOwner, imageRepository, width, thumbnailWidth, onPlayVideo)
            ItemType.VIEW_MORE -> {
                val binding = ButtonRowBinding.inflate(inflater, parent)
                NewsViewHolder(binding)
            }
            ItemType.LOADING_INDICATOR -> {
                val binding = ProgressItemBinding.inflate(inflater, parent)
                EmptyViewHolder(binding)
            }
        }
    }

    /**
     * A row leaving the screen pauses its playback.
     */
    override fun onViewDetachedFromWindow(holder: NewsBaseViewHolder) {
        holder.pausePlayback()
    }

    /**
     * A row about to show another item releases its player (keeping the position in its item).
     */
    override fun onViewRecycled(holder: NewsBaseViewHolder) {
        holder.releasePlayback()
    }

    /**
     * Declaration order fixes the view-type numbers, from TITLE at 0 to LOADING_INDICATOR at 5.
     */
    enum class ItemType {
        TITLE,
        FILTER,
        SUMMARY,
        VIDEO,
        VIEW_MORE,
        LOADING_INDICATOR,
    }
}
