/*
 * Shows live race events in a RecyclerView, diffing each submitted list through ListAdapter. Each
 * event's type picks a view type, and that view type picks the holder onCreateViewHolder builds.
 * onBindViewHolder then hands the event to that holder's bind. Athlete intermediate and shooting
 * events share one athlete row layout, and editorial messages get a plain text row.
 */
package app.live

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.country.IocCountryResolver
import app.live2.Event as LiveEventBaseViewModel
import app.live2.RaceEvent
import app.ui2.DiffItemCallback
import app.ui2.ImageLoader
import com.belvolin.app.feature.live.LiveFragment.FollowedAthleteClickAction as AthleteClickAction

class LiveEventAdapter(
    val layoutInflater: LayoutInflater,
    val lifecycleOwner: LifecycleOwner,
    val imageRepository: ImageLoader,
    val worldDataProvider: IocCountryResolver,
    val athleteClickHandler: AthleteClickAction,
    val context: Context
) : ListAdapter<LiveEventBaseViewModel, RecyclerView.ViewHolder>(object : androidx.recyclerview.widget.DiffUtil.ItemCallback<LiveEventBaseViewModel>() {
    /**
     * Identity comes from isEquivalentTo and content from equals, so an equivalent event with
     * changed fields is rebound in place instead of being removed and reinserted.
     */
    override fun areItemsTheSame(old: LiveEventBaseViewModel, new: LiveEventBaseViewModel) = old.isEquivalentTo(new)
    override fun areContentsTheSame(old: LiveEventBaseViewModel, new: LiveEventBaseViewModel) = old == new
}) {

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position) as LiveEventBaseViewModel
        return when (item.type) {
            RaceEvent.EventType.ATHLETE_INTERMEDIATE_EVENT -> 0
            RaceEvent.EventType.ATHLETE_SHOOTING_EVENT -> 0
            RaceEvent.EventType.EDITORIAL_MESSAGE_EVENT -> 1
            // Leaderboard and history fence events have no row here, so submitting one throws
            // IllegalStateException during layout; callers must filter them out first.
            RaceEvent.EventType.LEADERBOARD_EVENT -> throw IllegalStateException("Wrong event type")
            RaceEvent.EventType.HISTORY_FENCE -> throw IllegalStateException("Wrong event type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ModelViewHolder).bind(getItem(position) as LiveEventBaseViewModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> AthleteItemViewHolder(
                layoutInflater,
                parent,
                lifecycleOwner,
                imageRepository,
                worldDataProvider,
                athleteClickHandler,
                context
            )
            1 -> TextViewHolder(layoutInflater, parent)
            else -> throw IllegalStateException("Wrong view type")
        }
    }
}
