/*
 * Feeds a RecyclerView from ListItem rows. Each row's ViewType ordinal becomes the view type,
 * onCreateViewHolder maps that ordinal back to a holder, and onBindViewHolder hands the row to
 * that holder. The constructor's callbacks and collaborators are passed only to the holders that
 * use them. Lists arrive through submitItems, and ListAdapter diffs them using each row's own
 * identity and content checks.
 */
package com.belvolin.app.feature.athletes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import app.athletes.async.AthleteItemHolder
import app.athletes.async.AthleteViewHolder
import app.athletes.async.BaseViewHolder
import app.athletes.async.BoundItemHolder
import app.athletes.async.CountryViewHolder
import app.athletes.async.EmptyViewHolder
import app.athletes.async.LoadMoreViewHolder
import app.athletes.async.NameViewHolder
import app.athletes.async.TitleViewHolder
import app.prefs.FollowPreferences
import app.ui2.DiffItemCallback
import app.ui2.ImageLoader
import app.ui3.FrameBinding
import app.ui3.ImageTextCardBinding
import app.ui3.LinearTextBinding
import app.ui3.MaxImageBinding
import app.ui3.ProgressItemBinding

class AthletesAdapter(
    val inflater: LayoutInflater,
    val imageRepository: ImageLoader,
    val toggleFollow: FollowToggleFunction,
    val loadMoreSearchResults: LoadMoreFunction,
    val onFollowClick: FollowAthleteFunction,
    val viewLifecycleOwner: LifecycleOwner,
    val sharedRepository: FollowPreferences
) : ListAdapter<ListItem, BaseViewHolder<*>>(DiffItemCallback<ListItem>()) {
    /**
     * The ordinal is decoded by the same ViewType.entries list in onCreateViewHolder, so
     * reordering entries stays consistent but keys must never be persisted.
     */
    override fun getItemViewType(position: Int) = getItem(position).getViewType().ordinal

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        with(getItem(position)) {
            holder.bind(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // The when is exhaustive over ViewType, so adding an entry will not compile until it is
        // given a holder here.
        return when (ViewType.entries[viewType]) {
            ViewType.SPONSOR -> BoundItemHolder(MaxImageBinding.inflate(inflater, parent), 1)
            ViewType.AD -> BoundItemHolder(FrameBinding.inflate(inflater, parent), 0)
            ViewType.STATUS -> TitleViewHolder(inflater, parent, viewLifecycleOwner)
            ViewType.ATHLETE_SUB_TITLE -> CountryViewHolder(ImageTextCardBinding.inflate(inflater, parent, false))
            ViewType.ATHLETE_GENDER_TITLE -> NameViewHolder(LinearTextBinding.inflate(inflater, parent, false))
            ViewType.ATHLETE_SEARCH_RESULT -> AthleteItemHolder(inflater, parent, imageRepository, viewLifecycleOwner, toggleFollow, sharedRepository)
            ViewType.ATHLETE_WC_TOP -> AthleteViewHolder(inflater, parent, imageRepository, viewLifecycleOwner, onFollowClick)
            ViewType.VIEW_MORE -> LoadMoreViewHolder(inflater, parent, loadMoreSearchResults)
            ViewType.LOADING_INDICATOR ->  EmptyViewHolder(ProgressItemBinding.inflate(inflater, parent))
        }
    }

    /**
     * Callers must pass only ListItem elements, because the cast is unchecked and a wrong element
     * fails only when it is read.
     */
    @Suppress("UNCHECKED_CAST")
    fun submitItems(list: List<*>) = submitList(list as List<ListItem>)

    /**
     * Entry order defines the integer view types used by getItemViewType.
     */
    enum class ViewType {
        SPONSOR,
        AD,
        STATUS,
        ATHLETE_SUB_TITLE,
        ATHLETE_GENDER_TITLE,
        ATHLETE_SEARCH_RESULT,
        ATHLETE_WC_TOP,
        VIEW_MORE,
        LOADING_INDICATOR,
    }
}
