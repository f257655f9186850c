/*
 * Adapter for the live list, which shows either an empty-state row or athlete result rows. Each
 * item's state ordinal is its view type, and that ordinal is read back as an index into
 * LiveItemStateBuilder.entries to choose the holder, so the state's ordering and this enum's
 * ordering must agree.
 */
package app.live

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui2.DiffItemCallback
import app.ui2.ImageLoader
import com.belvolin.app.feature.live.LiveFragment.FollowedAthleteClickAction

class LiveItemState(
    val inflater: LayoutInflater,
    val lifecycleOwner: LifecycleOwner,
    val imageRepository: ImageLoader,
    val clickListener: FollowedAthleteClickAction,
    val context: Context
) : ListAdapter<LiveItem, RecyclerView.ViewHolder>(DiffItemCallback()) {

    override fun getItemViewType(position: Int): Int {
        val item = this.getItem(position)
        return item.state.ordinal
    }

    /**
     * Every holder from onCreateViewHolder must extend BindableViewHolder2, or this cast throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val content = this.getItem(position)
        (holder as BindableViewHolder2).bind(content)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A view type outside the enum's range throws IndexOutOfBoundsException here.
        return when (LiveItemStateBuilder.entries[viewType]) {
            LiveItemStateBuilder.NO_ONE_TO_FOLLOW -> {
                // Inflated without attaching, because RecyclerView attaches holder views itself.
                val view =
                    inflater.inflate(2131558596, parent, /* attachToRoot= */ false)
                EmptyViewHolder(view)
            }

            LiveItemStateBuilder.ATHLETE ->
                AthleteResultViewHolder(
                    inflater,
                    parent,
                    lifecycleOwner,
                    imageRepository,
                    clickListener,
                    context,
                )
        }
    }

    /**
     * Define item types.
     */
    enum class LiveItemStateBuilder {
        NO_ONE_TO_FOLLOW,
        ATHLETE,
    }
}
