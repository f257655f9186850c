/*
 * Diffs a list of TeamListItem through DiffItemCallback and turns each item's ViewType into one of
 * three view-holder kinds. getItemViewType returns the enum ordinal, and onCreateViewHolder maps
 * that number back through ViewType.values(), so the two must stay in step. The click handler and
 * lifecycle owner given to the constructor go only to the flag-set holders.
 */
package com.belvolin.app.feature.more.favorites.team

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belvolin.app.R
import app.ui3.TextViewBinding
import favoriteteams.BaseTeamViewHolder
import favoriteteams.PlaceholderViewHolder
import favoriteteams.TeamHeaderViewHolder
import favoriteteams.TeamsViewHolder
import app.ui.ResultsLambda
import app.ui2.DiffItemCallback

/**
 * [RecyclerView] adapter which shows a list of teams to pick as favorites.
 */
class TeamsAdapter(
    private val inflater: LayoutInflater,
    private val viewLifecycleOwner: LifecycleOwner,
    private val onTeamClicked: ResultsLambda,
) :
    ListAdapter<TeamListItem, BaseTeamViewHolder<*>>(DiffItemCallback()) {

    /**
     * Reordering these entries changes the ordinals used as view types, both here and in the
     * fragment's decorations.
     */
    enum class ViewType {
        MAIN_TITLE,
        SUB_TITLE,
        TEAM_FLAG_SET
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).itemType.ordinal
    }

    override fun onBindViewHolder(holder: BaseTeamViewHolder<*>, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseTeamViewHolder<*> {
        // Indexes by ordinal, so a viewType outside 0..2 throws ArrayIndexOutOfBoundsException.
        return when (ViewType.values()[viewType]) {
            ViewType.MAIN_TITLE -> TeamHeaderViewHolder(inflater, parent)
            // The sub-header TextView is inflated without attaching it to the parent, because
            // RecyclerView attaches holder views itself.
            ViewType.SUB_TITLE -> PlaceholderViewHolder(
                TextViewBinding.bind(
                    (inflater.inflate(
                        R.layout.view_holder_team_list_sub_header,
                        parent,
                        false
                    ) as TextView)
                )
            )
            ViewType.TEAM_FLAG_SET -> TeamsViewHolder(
                inflater,
                parent,
                viewLifecycleOwner,
                onTeamClicked
            )
        }
    }
}
