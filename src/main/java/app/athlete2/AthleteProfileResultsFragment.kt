/*
 * Builds the results tab. It inflates its layout and wraps the view-all areas in a footer and a
 * section that share viewModel.showAll. It then observes two LiveData sources, with the view
 * lifecycle owner, so the observers go away with the view. The companion is the TabFactory that
 * makes this fragment and gives its tab title.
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
import app.athlete.ViewAllFooter
import app.athlete.ViewAllSection
import favoriteteams.TeamClickAction

class AthleteProfileResultsFragment : AthleteBaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.athlete_fragment_results, container, false)
        val footer = ViewAllFooter(
            root.findViewById(R.id.tapActionList),
            root.findViewById(R.id.viewAllZone),
            viewModel.showAll,
        )
        val wrapper = ViewAllSection(
            inflater,
            root.findViewById(R.id.viewAllWrapper),
            root.findViewById(R.id.pinnedWrapper),
            viewModel.showAll
        )

        // Changes to the athlete go through TeamClickAction, with the season view model, 2 and the
        // footer. Season state changes rebind the results section through resultsModelBinder.
        viewModel.seasonViewModel.also { seasonViewModel ->
            viewModel.athleteLiveData.observe(viewLifecycleOwner, FunctionObserver(TeamClickAction(seasonViewModel, 2, footer)))
            seasonViewModel.state.observe(viewLifecycleOwner, resultsModelBinder(wrapper, seasonViewModel))
        }
        return root
    }

    companion object : TabFactory {
        /**
         * Exposes the companion itself as the TabFactory. Each createFragment call returns a new
         * fragment.
         */
        val factory: TabFactory get() = this
        override fun createFragment(): Fragment = AthleteProfileResultsFragment()

        override fun getTitle(context: Context): String {
            return context.getString(R.string.title_results)
        }
    }
}
