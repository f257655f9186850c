package app.athlete2
import com.belvolin.app.R

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.athlete.GridViewHolder
import app.athlete.HeaderSection
import app.athlete.ResultRowViews
import app.athlete.ViewIdPairs
import app.feature.choices.ListUpdateCallback
import app.feature.choices.ViewBindingCallback
import app.notifications.model.NotificationsLambda
import app.ui.ResultsLambda
import more.ActionCallback

class AthleteFragment : AthleteBaseFragment() {

    companion object {
        val factory = Factory()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        val v = inflater.inflate(R.layout.layout_grid_view, container, false)

        val grid = GridViewHolder(
            v.findViewById(R.id.athlete_stats_constraint),
            arrayOf(
                v.findViewById(R.id.athlete_stats_text1),
                v.findViewById(R.id.athlete_stats_text2)
            )
        )

        val header = HeaderSection(v.findViewById(R.id.athlete_header_linear))

        val results = ResultRowViews(v.findViewById(R.id.separator_constraint))

        val startlist = ViewIdPairs(inflater, v.findViewById(R.id.startlist_linear))

        viewModel.eventsSource.also { source ->
            viewModel.athleteLiveData.observe(viewLifecycleOwner, ActionCallback(source))
            source.groups.observe(viewLifecycleOwner, ResultsLambda(header))
            source.stats.observe(viewLifecycleOwner, NotificationsLambda(results, grid))
            source.summary.observe(viewLifecycleOwner, ViewBindingCallback(results))

            source.rows.observe(viewLifecycleOwner, ListUpdateCallback(startlist))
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
