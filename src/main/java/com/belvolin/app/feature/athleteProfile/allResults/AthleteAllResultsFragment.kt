/*
 * Shows one athlete's full results by loading the athlete named in the navigation arguments into a
 * shared view model, then binding that model's LiveData streams to the layout. Loading starts in
 * onCreate, and binding happens in onViewCreated. The athlete stream goes to an observer from the
 * injected error handler, the name is rendered as HTML, season groups fill a drop-down, and
 * results fill a table. Every observer uses viewLifecycleOwner, so updates stop when the view is
 * destroyed.
 */
package com.belvolin.app.feature.athleteProfile.allResults

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.TableLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.athlete.allresults.AthleteAllResultsFragmentArgs
import app.athlete.allresults.AthleteAllResultsViewModel
import app.athlete.allresults.BaseAthleteAllResultsFragment
import app.data.season.AthleteProfile
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.viewModelScope
import app.athlete.FunctionObserver
import app.athlete.allresults.setAthleteCoroutine
import kotlinx.coroutines.launch
import app.state.ErrorHandler
import app.ui.ActionLambda
import app.ui2.DropDownBinder
import app.ui2.TableRowBinder
import com.belvolin.app.R
import javax.inject.Inject
import more.MoreScreenCallback

class AthleteAllResultsFragment : BaseAthleteAllResultsFragment() {
    val viewModel: AthleteAllResultsViewModel by viewModels()
    private val navArgs: AthleteAllResultsFragmentArgs by navArgs()

    @Inject
    lateinit var errorHandler: ErrorHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launching here rather than in onViewCreated keeps a view rebuilt from the back stack
        // from reloading, and viewModelScope ties the job to the view model instead of the view.
        viewModel.viewModelScope.launch { viewModel.setAthleteCoroutine(navArgs.name, navArgs.ibuId) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_athlete_all_results, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.athlete.observe(viewLifecycleOwner, errorHandler.createObserver(view, requireActivity()))
        // The safe call skips the update when the layout has no athlete_name view, and legacy HTML
        // mode renders markup in the name.
        viewModel.athleteName.observe(viewLifecycleOwner) { view.findViewById<TextView>(R.id.athlete_name)?.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }

        val seasonGroups = view.findViewById<AutoCompleteTextView>(R.id.season_group_autocomplete)
        val seasonGroupsAdapter = DropDownBinder<String, app.athlete.SeasonItem>(seasonGroups, getString(R.string.select_season_group), null)
        viewModel.seasonGroups.observe(viewLifecycleOwner, FunctionObserver(MoreScreenCallback(seasonGroupsAdapter, 3, this)))

        val inflater = LayoutInflater.from(requireContext())
        // The table's TableLayout type is inferred from the constructor parameter.
        val resultsBinder = ResultsTableAdapter(inflater, view.findViewById(R.id.recent_results_table))
        viewModel.results.observe(viewLifecycleOwner, FunctionObserver(ActionLambda(6, resultsBinder)))
    }

    /**
     * An inner class, so fragment can return the enclosing fragment instance.
     */
    inner class ResultsTableAdapter(inflater: LayoutInflater, table: TableLayout) :
        TableRowBinder<AthleteProfile.RecentResult>(inflater, table) {
        // Result rows go between the column header row and the "no results" footer.
        val headerView: View? = table.getChildAt(0)
        /**
         * Taken from the TableRowBinder base class.
         */
        val footerView: View? = emptyView
        val dividerRes = R.drawable.line_divider
        val fragment get() = this@AthleteAllResultsFragment
    }
}
