/*
 * Shows a live-weather row. The companion inflates the layout and checks every required view
 * before it builds the binding. bind feeds the row's forecast LiveData to an observer that
 * rebuilds a grid of label/value text views. The context, inflater and owner are kept from
 * construction, and one ViewLifecycleObserver made in init receives each bind's LiveData together
 * with that owner.
 */
package app.person

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.view.View
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.gridlayout.widget.GridLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import com.belvolin.app.feature.race.RaceItem
import com.belvolin.app.feature.race.WeatherItem
import databinding.LiveNowBinding
import databinding.LiveNowContentBinding
import app.data.season.WeatherForecast
import app.ui2.ViewLifecycleObserver

class LiveRaceViewHolder(
    context: Context,
    inflater: LayoutInflater,
    parent: ViewGroup,
    lifecycleOwner: LifecycleOwner
) : BindingViewHolder<LiveNowBinding>(inflateBinding(inflater, parent)) {
    val context: Context
    val inflater: LayoutInflater
    val lifecycleOwner: LifecycleOwner
    val sourceObserver: ViewLifecycleObserver<WeatherForecast?>

    init {
        this.inflater = inflater
        this.lifecycleOwner = lifecycleOwner
        this.context = context
        this.sourceObserver = ViewLifecycleObserver<WeatherForecast?>()
    }

    override fun bind(item: RaceItem) {
        val liveRaceItem = item as WeatherItem
        val raceData = liveRaceItem.weatherLiveData

        // This local has the field's name, so the field is reached through this. below.
        val sourceObserver = androidx.lifecycle.Observer<WeatherForecast?> { forecast ->
            // One label/value pair per weather element, in the grid's order.
            val grid = binding.content.grid
            // Clearing first stops a rebind or a new forecast from appending to the old cells; a
            // null forecast or null data leaves the grid empty.
            grid.removeAllViews()
            forecast?.data?.forEach { element ->
                grid.addView(TextView(context).apply { setText(element.type.title) })
                // Null value or unit parts are dropped and the rest are joined with no separator:
                // value 3 with unit °C gives 3°C, and value 3 with a null unit gives 3.
                grid.addView(TextView(context).apply { text = listOfNotNull(element.value, element.unit).joinToString("") })
            }
        }
        this.sourceObserver.observe(raceData, lifecycleOwner, sourceObserver)
    }

    companion object {
        private fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): LiveNowBinding {
            // attachToRoot is false, so the parent only supplies layout params and the
            // RecyclerView adds the row itself.
            val view = inflater.inflate(2131558558, parent, false)
            // id tracks the root-level view being looked up, so the last throw names whichever one
            // failed; it starts at the content container.
            var id = 2131363058
            val content = ViewBindings.findChildViewById<View>(view, 2131363058)
            if (content != null) {
                // childId does the same for the views inside the content container.
                var childId = 2131363057
                val titleView = ViewBindings.findChildViewById(content, 2131363057) as TextView?
                if (titleView != null) {
                    childId = 2131363061
                    val grid = ViewBindings.findChildViewById(content, 2131363061) as GridLayout?
                    if (grid != null) {
                        childId = 2131363066
                        val infoView = ViewBindings.findChildViewById(content, 2131363066) as TextView?
                        if (infoView != null) {
                            val contentBinding = LiveNowContentBinding(content as ConstraintLayout, titleView, grid, infoView)
                            id = 2131363059
                            // The card, text and image under the root are checked only for
                            // presence; each must exist before the binding is returned.
                            if ((ViewBindings.findChildViewById(view, 2131363059) as CardView?) != null) {
                                id = 2131363060
                                if ((ViewBindings.findChildViewById(view, 2131363060) as TextView?) != null) {
                                    id = 2131363067
                                    if ((ViewBindings.findChildViewById(view, 2131363067) as ImageView?) != null) {
                                        return LiveNowBinding(view as ConstraintLayout, contentBinding)
                                    }
                                }
                            }
                            // A view directly under the root is missing
                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + content.resources.getResourceName(childId))
            }
            // Reached only when the content container itself is missing, with id still at its
            // starting value.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
