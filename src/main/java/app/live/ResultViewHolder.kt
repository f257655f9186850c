package app.live

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.live2.ShootingData
import app.ui2.ViewLifecycleObserver
import app.ui3.RangeLaneBinding
import com.belvolin.app.R

/**
 * A lane row of the shooting range page (LeaderboardFragment): the adapter sets bib, name, nation
 * and lane; followBindings highlights a followed athlete (ObserverCallback2 kind 1) and
 * rowStateBindings draws the shots on the target (SwitchObserver kind 1).
 */
class ResultViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    val lifecycleOwner: LifecycleOwner,
    val clickListener: LeaderboardClickListener,
) : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_range_lane, parent, false)) {
    val binding = RangeLaneBinding.bind(itemView)
    val highlightColor = inflater.context.getColor(R.color.selected_position)
    val followBindings = ViewLifecycleObserver<Boolean>()
    val rowStateBindings = ViewLifecycleObserver<ShootingData>()
}
