/*
 * Builds the athlete overview tab. It inflates a grid layout, wraps parts of it in view holders,
 * and binds each holder to a stream from the shared view model's eventsSource. athleteLiveData
 * drives the source through an ActionCallback. The groups, stats, summary and rows streams each
 * update their own section. Factory lets a tab host create the fragment and read its title.
 */
package app.athlete2
import com.belvolin.app.R

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.athlete.FunctionObserver
import app.athlete.GridViewHolder
import app.athlete.HeaderSection
import app.athlete.ResultRowViews
import app.athlete.ViewIdPairs
import app.notifications.model.NotificationsLambda
import app.ui.ResultsLambda
import more.ActionCallback

class AthleteFragment : AthleteBaseFragment() {

    companion object {
        /**
         * A single Factory kept on the companion; Factory holds no state of its own.
         */
        val factory = Factory()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val v = inflater.inflate(R.layout.layout_grid_view, container, false)

        val grid = GridViewHolder(
            v.findViewById(R.id.athlete_stats_constraint),
            *arrayOf<View>(
                v.findViewById(R.id.athlete_stats_text1),
                v.findViewById(R.id.athlete_stats_text2)
            )
        )

        val header = HeaderSection(v.findViewById(R.id.athlete_header_linear))

        val results = ResultRowViews(v.findViewById(R.id.separator_constraint))

        val startlist = ViewIdPairs(inflater, v.findViewById(R.id.startlist_linear))

        // Observers use viewLifecycleOwner, so they stop with the view and are registered again on
        // each onCreateView.
        viewModel.eventsSource.also { source ->
            viewModel.athleteLiveData.observe(viewLifecycleOwner, FunctionObserver(ActionCallback(7, source)))
            source.groups.observe(viewLifecycleOwner, FunctionObserver(ResultsLambda(6, header)))
            source.stats.observe(viewLifecycleOwner, FunctionObserver(NotificationsLambda(results, 5, grid)::invoke))
            source.summary.observe(viewLifecycleOwner, OverviewObserver(results))

            source.rows.observe(viewLifecycleOwner, EquipmentRowsObserver(startlist))
        }

        return v
    }

    class Factory : RaceResultCategory {

        override fun createFragment(): Fragment {
            return AthleteFragment()
        }

        override fun getTitle(context: Context): String {
            return context.getString(R.string.overview)
        }
    }
}
