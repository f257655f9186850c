/*
 * Shows the season stats tab for the athlete held by the parent view model. onCreateView inflates
 * the layout and builds the season dropdown binder, progress holder, chart section and grid views.
 * It then subscribes each of them to LiveData of the shared stats view model through
 * FunctionObserver. Every subscription uses viewLifecycleOwner, so observers are dropped with the
 * view rather than the fragment. Factory lets a tab host create the fragment and read its title.
 */
package app.athlete2
import com.belvolin.app.R

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.athlete.ChartSection
import app.athlete.GridViews
import app.athlete.ProgressViewHolder
import app.athlete.SeasonItem
import app.feature.choices.SettingsCallback
import app.live.FunctionDispatcher
import app.live.ActionFunction
import app.live.UpdateFunction
import app.ui2.DropDownBinder
import kotlin.jvm.internal.FunctionAdapter

class AthleteStatsFragment : AthleteBaseFragment() {

    /**
     * Adapts a plain Kotlin function to a LiveData Observer, with equality based on the wrapped
     * function.
     */
    class FunctionObserver<T>(private val function: (T) -> Any?) :
        Observer<T>, FunctionAdapter {

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun onChanged(value: T) {
            this.function.invoke(value)
        }

        override fun equals(other: Any?): Boolean {
            // Two wrappers around the same function instance compare equal, matching hashCode, so
            // an equal wrapper can find an existing registration.
            return other is Observer<*> && other is FunctionAdapter && this.function == other.getFunctionDelegate()
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }

    class Factory : TabFactory {

        override fun create(): Fragment {
            return AthleteStatsFragment()
        }

        override fun title(context: Context): String {
            return context.getString(R.string.athlete_profile_season)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val l = inflater.inflate(R.layout.fragment_athlete_stats, container, false)

        val binder = DropDownBinder<String, SeasonItem>(
            l.findViewById<AutoCompleteTextView>(R.id.season_choice),
            getString(R.string.stats_all_season),
            null
        )

        val holder = ProgressViewHolder(l)

        val section = ChartSection(inflater, l.findViewById<View>(R.id.chart_area))

        val views = GridViews(l)

        // Inside apply, this is the stats view model, which is what SettingsCallback and
        // SeasonSelectionHandler receive.
        viewModel.statsViewModel.apply {

            viewModel.athleteLiveData.observe(viewLifecycleOwner, FunctionObserver(SettingsCallback(5, this)))

            // Each new dropdown model rebinds the picker, and the user's picks come back through
            // setSelectedSeason.
            selection.observe(viewLifecycleOwner, FunctionObserver(SeasonSelectionHandler(binder, this)))

            viewModel.athleteLiveData.observe(viewLifecycleOwner, FunctionObserver(ActionFunction(4, views)))

            selectedSeason.observe(viewLifecycleOwner, FunctionObserver(UpdateFunction(6, holder)))

            // Every cached or freshly fetched SeasonPerformances published by setSelectedSeason
            // reaches the chart section here.
            statsState.observe(viewLifecycleOwner, FunctionObserver(FunctionDispatcher(5, section)))
        }

        return l
    }

    companion object {

        /**
         * One shared Factory instance serves every tab host that asks for this fragment.
         */
        val factory = Factory()
    }
}
