/*
 * Shows an athlete's profile as a header over a three-tab pager for stats, results and biography.
 * onCreateView binds the header to the view model's athlete and loading data, then wires the
 * pager, page-change analytics and tab titles. onViewCreated reads the navigation arguments and
 * either reuses an athlete the view model already holds or starts loading one. Tab titles and
 * analytics screens are both picked by matching entries of the adapter's pages array, so that
 * array's order sets the tab order.
 */
package com.belvolin.app.feature.athleteProfile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.athlete.AthleteProfileFragmentArgs
import app.athlete.AthleteProfileViewModel
import app.athlete.ProfileBaseFragment
import app.athlete.ProfileHeaderViews
import app.athlete2.AthleteFragment
import app.athlete2.AthleteProfileResultsFragment
import app.athlete2.AthleteStatsFragment
import app.core.AnalyticsScreen
import app.core.AnalyticsTracker
import app.prefs.FollowPreferences
import app.state.ErrorHandler
import app.ui2.ImageLoader
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.belvolin.app.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Shows athlete profile details.
 */
@AndroidEntryPoint
class AthleteProfileFragment : ProfileBaseFragment() {

    /**
     * Resolved from the fragment's arguments on first access; reading it when no arguments are set
     * throws.
     */
    private val argsLazy: AthleteProfileFragmentArgs by navArgs()

    val args: AthleteProfileFragmentArgs
        get() = argsLazy

    /**
     * Scoped to the fragment rather than its view, so an athlete loaded earlier is still held when
     * the view is recreated.
     */
    val viewModel: AthleteProfileViewModel by viewModels()

    @Inject
    lateinit var appAnalytics: AnalyticsTracker

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var sharedRepository: FollowPreferences

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_athlete_profile, container, false)

        // Binds views inside the freshly inflated layout, so it must be created per view.
        val header = ProfileHeaderViews(view, imageLoader, requireContext())

        // Register state listeners
        val eventsHandler = errorHandler.createObserver(view, requireActivity())
        // Observers use viewLifecycleOwner, so they are removed when the view is destroyed and do
        // not pile up when the view is recreated.
        viewModel.eventsLiveData.observe(viewLifecycleOwner, eventsHandler)
        // Each athlete emission rebinds the header; the first callback logs the selection, the
        // second follows the athlete through both the view model and the follow preferences.
        viewModel.athleteLiveData.observe(viewLifecycleOwner) { athlete ->
            header.showAthlete(
                athlete,
                view.viewTreeObserver,
                {
                    viewModel.logAthleteSelected(athlete)
                },
                {
                    viewModel.followAthlete(athlete)
                    sharedRepository.startFollow(athlete, requireActivity())
                }
            )
        }
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { loading ->
            header.setLoading(loading)
        }

        val pager = view.findViewById<ViewPager2>(R.id.view_pager)

        // Uses childFragmentManager and the view lifecycle, so the pages belong to this fragment's
        // view.
        val adapter = ProfilePagerAdapter(
            requireContext(),
            childFragmentManager,
            viewLifecycleOwner.lifecycle
        )
        pager.adapter = adapter
        // Swiping is off, so pages change only through the tabs.
        pager.isUserInputEnabled = false
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val ibuId = args.ibuId
                // Matches by factory against the pages array; a page matching none of the branches
                // logs nothing.
                when (adapter.pages[position]) {
                    AthleteStatsFragment.factory -> {
                        appAnalytics.logScreenView(AnalyticsScreen.ATHLETES_ATHLETE_STATS, ibuId)
                    }
                    AthleteProfileResultsFragment.factory -> {
                        appAnalytics.logScreenView(
                            AnalyticsScreen.ATHLETES_ATHLETE_RESULTS,
                            ibuId
                        )
                    }
                    AthleteFragment.factory -> {
                        appAnalytics.logScreenView(
                            AnalyticsScreen.ATHLETES_ATHLETE_OVERVIEW,
                            ibuId
                        )
                    }
                }
            }
        })

        // Setup tabs.
        val tabs = view.findViewById<TabLayout>(R.id.tab_layout)
        // Titles come from the same pages array as the adapter, so each tab lines up with its
        // page; attach() needs the adapter already set on the pager.
        TabLayoutMediator(tabs, pager) { tab, position ->
            when (adapter.pages[position]) {
                AthleteStatsFragment.factory -> {
                    tab.setText(R.string.athlete_cup_points_csi_rank)
                }
                AthleteProfileResultsFragment.factory -> {
                    tab.setText(R.string.events_results)
                }
                AthleteFragment.factory -> {
                    tab.setText(R.string.events_biography)
                }
            }
        }.attach()

        return view
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)

        val ibuId = args.ibuId
        val forLive = args.forLive

        // Set before any load starts.
        viewModel.showAll = forLive

        // If the held athlete has the requested ibuId, the selection is only logged; a different
        // athlete or none at all triggers a load.
        if (viewModel.athleteLiveData.value?.ibuId == ibuId) {
            viewModel.logAthleteSelected(viewModel.athleteLiveData.value!!)
        } else {
            // Launched in the view model's scope, so the load carries on even if the view is
            // destroyed meanwhile.
            viewModel.viewModelScope.launch {
                viewModel.loadAthlete(
                    ibuId,
                    forLive
                )
            }
        }
    }

    /**
     * Serves three fixed pages, and the item count follows the length of pages.
     */
    class ProfilePagerAdapter(
        val context: Context,
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {

        val pages = arrayOf(
            AthleteStatsFragment.factory,
            AthleteProfileResultsFragment.factory,
            AthleteFragment.factory
        )

        override fun getItemCount(): Int {
            return pages.size
        }

        override fun createFragment(position: Int): Fragment {
            // Position 0 creates stats, 1 results and 2 biography, each as a new fragment built by
            // its factory.
            return pages[position].create()
        }
    }

}
