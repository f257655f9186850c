/*
 * Inflates an announcement row and, on each bind, observes the view model's combined pair of item
 * list and string list through a ViewLifecycleObserver scoped to the view lifecycle owner, handing
 * updates to an ObserverDispatcher built with this holder.
 */
package app.home.nav

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.data.season.DiffableItem
import app.eventinformation.EventInformationViewModel
import app.ui2.ViewLifecycleObserver
import com.belvolin.app.R
import com.belvolin.app.feature.home.HomeItem
import kotlin.Pair

internal class AnnouncementViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    viewLifecycleOwner: LifecycleOwner,
) : BaseViewHolder(inflater.inflate(R.layout.item_announcement, parent, false)) {

    private val lifecycleOwner = viewLifecycleOwner
    private val listBinder = ViewLifecycleObserver<Pair<List<DiffableItem>, List<String>>>()

    val titleView: TextView = itemView.findViewById(R.id.title)
    val actionButton: Button = itemView.findViewById(R.id.action_button)
    val statusView: TextView = itemView.findViewById(R.id.synchronization_status)

    override fun bind(model: HomeItem) {
        // The cast throws ClassCastException unless the home item is an EventInformationViewModel.
        listBinder.observe((model as EventInformationViewModel).combined, lifecycleOwner, app.live.ObserverDispatcher(3, this))
    }
}
