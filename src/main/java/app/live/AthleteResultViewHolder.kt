/*
 * Renders one followed-athlete row in the live list. The constructor inflates
 * view_followed_athlete and finds every child view once. bind subscribes the row to the item's
 * event LiveData through a ViewLifecycleObserver tied to lifecycleOwner. showPenalties lays a
 * penalty list out over four fixed slots.
 */
package app.live

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.live2.AthleteEvent
import app.live2.ShootingData
import app.ui2.ImageLoader
import app.ui2.ViewLifecycleObserver
import com.belvolin.app.R
import com.belvolin.app.feature.live.LiveFragment.FollowedAthleteClickAction
import com.belvolin.app.util.MissesView
import com.belvolin.app.util.SparesView
import com.belvolin.app.util.TargetView

class AthleteResultViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    val lifecycleOwner: LifecycleOwner,
    val imageRepository: ImageLoader,
    val clickListener: FollowedAthleteClickAction,
    val context: Context) :
    BindableViewHolder2(inflater.inflate(R.layout.view_followed_athlete, parent, false)) {

    val flagView: ImageView = itemView.findViewById(R.id.flag)
    val nameView: TextView = itemView.findViewById(R.id.name)
    val rankView: TextView = itemView.findViewById(R.id.rank)
    val bibView: TextView = itemView.findViewById(R.id.bib)
    val penaltyView1: TextView = itemView.findViewById(R.id.penalty1)
    val penaltyView2: TextView = itemView.findViewById(R.id.penalty2)
    val penaltyView3: TextView = itemView.findViewById(R.id.penalty3)
    val penaltyView4: TextView = itemView.findViewById(R.id.penalty4)
    val timeView: TextView = itemView.findViewById(R.id.time)
    val gapView: TextView = itemView.findViewById(R.id.gap)
    val statusView: TextView = itemView.findViewById(R.id.status)
    val targetView: TargetView = itemView.findViewById(R.id.target)
    val missesView: MissesView = itemView.findViewById(R.id.misses)
    val sparesView: SparesView = itemView.findViewById(R.id.spares)
    /**
     * Each holder is bound to one value type, and bind uses eventLiveData for the item's track
     * events.
     */
    val eventLiveData = ViewLifecycleObserver<AthleteEvent>()
    val stringLiveData = ViewLifecycleObserver<String>()
    val statusLiveData = ViewLifecycleObserver<ShootingData>()
    val intLiveData = ViewLifecycleObserver<Int>()

    override fun bind(liveItem: LiveItem) {
        // The cast requires an AthleteItemModel, and any other LiveItem makes bind throw
        // ClassCastException.
        liveItem as AthleteItemModel
        // Subscribes a LiveEventObserver built with this holder to the item's event LiveData,
        // passing lifecycleOwner to the eventLiveData holder.
        eventLiveData.observe(liveItem.eventLiveData, lifecycleOwner, LiveEventObserver(this))
    }

    // Penalties are right-aligned: the last views are filled first, unused ones stay invisible.
    fun showPenalties(penalties: List<Int>) {
        // For example, penalties [1, 0] take case 2: views 1 and 2 are hidden, view 3 shows 1 and
        // view 4 shows 0.
        when (penalties.size) {
            1 -> {
                // INVISIBLE rather than GONE keeps the space of the hidden views, so the filled
                // views stay in the same columns.
                penaltyView1.visibility = View.INVISIBLE
                penaltyView2.visibility = View.INVISIBLE
                penaltyView3.visibility = View.INVISIBLE
                penaltyView4.text = penalties[0].toString()
                penaltyView4.visibility = View.VISIBLE
            }
            2 -> {
                penaltyView1.visibility = View.INVISIBLE
                penaltyView2.visibility = View.INVISIBLE
                penaltyView3.text = penalties[0].toString()
                penaltyView3.visibility = View.VISIBLE
                penaltyView4.text = penalties[1].toString()
                penaltyView4.visibility = View.VISIBLE
            }
            3 -> {
                penaltyView1.visibility = View.INVISIBLE
                penaltyView2.text = penalties[0].toString()
                penaltyView2.visibility = View.VISIBLE
                penaltyView3.text = penalties[1].toString()
                penaltyView3.visibility = View.VISIBLE
                penaltyView4.text = penalties[2].toString()
                penaltyView4.visibility = View.VISIBLE
            }
            4 -> {
                penaltyView1.text = penalties[0].toString()
                penaltyView1.visibility = View.VISIBLE
                penaltyView2.text = penalties[1].toString()
                penaltyView2.visibility = View.VISIBLE
                penaltyView3.text = penalties[2].toString()
                penaltyView3.visibility = View.VISIBLE
                penaltyView4.text = penalties[3].toString()
                penaltyView4.visibility = View.VISIBLE
            }
            else -> {
                penaltyView1.visibility = View.INVISIBLE
                penaltyView2.visibility = View.INVISIBLE
                penaltyView3.visibility = View.INVISIBLE
                penaltyView4.visibility = View.INVISIBLE
            }
        }
    }
}
