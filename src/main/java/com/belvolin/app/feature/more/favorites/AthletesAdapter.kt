/*
 * Turns favorites rows into RecyclerView views. Each row's type enum ordinal becomes its view
 * type, that number picks one of four holders, and binding hands the row to the holder built for
 * it. ListAdapter diffs each submitted list against the current one through DiffItemCallback, so
 * rows only need to answer the DiffItem checks. The inflater, image loader, follow preferences and
 * both click callbacks are passed through to the holders and are never used here.
 */
package com.belvolin.app.feature.more.favorites

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import app.favorites.adapter.BaseViewHolder
import app.favorites.adapter.FollowedAthleteViewHolder
import app.favorites.adapter.HeaderViewHolder
import app.favorites.adapter.MoreToFollowViewHolder
import app.favorites.adapter.PlaceholderViewHolder
import app.prefs.FollowPreferences
import app.ui2.DiffItemCallback
import app.ui2.ImageLoader
import app.ui3.TextLabelBinding
import com.belvolin.app.R

class AthletesAdapter(
    private val inflater: LayoutInflater,
    private val imageRepository: ImageLoader,
    private val sharedRepository: FollowPreferences,
    private val onMoreToFollowClicked: () -> Unit,
    private val onAthleteClicked: (String) -> Unit,
) : ListAdapter<FavoritesListItem, BaseViewHolder<*>>(DiffItemCallback()) {

    /**
     * Ordinals are the view type numbers: TITLE is 0, ATHLETE 1, NO_FOLLOWED_ATHLETES 2 and
     * MORE_TO_FOLLOW 3; a new constant forces a new branch in the exhaustive when below.
     */
    enum class ItemType {
        TITLE,
        ATHLETE,
        NO_FOLLOWED_ATHLETES,
        MORE_TO_FOLLOW
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).itemType.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // Inverts getItemViewType, so viewType 1 maps back to ATHLETE; a number outside 0..3 would
        // throw an index error here.
        val type = ItemType.values()[viewType]
        return when (type) {
            ItemType.TITLE -> HeaderViewHolder(inflater, parent)
            ItemType.ATHLETE -> FollowedAthleteViewHolder(
                inflater, parent, imageRepository, sharedRepository, onAthleteClicked
            )
            ItemType.NO_FOLLOWED_ATHLETES -> PlaceholderViewHolder(
                TextLabelBinding(
                    inflater.inflate(R.layout.common_text_label_layout, parent, false)
                        as TextView
                )
            )
            ItemType.MORE_TO_FOLLOW -> MoreToFollowViewHolder(
                inflater, parent, onMoreToFollowClicked
            )
        }
    }

    /**
     * The holder at this position was created for this item's own type, so bind receives the kind
     * of row it was built for.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }
}
