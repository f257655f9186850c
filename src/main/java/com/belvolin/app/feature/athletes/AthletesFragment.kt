/*
 * Builds the athlete search screen, where the text field and the gender toggle write into the view
 * model and call doSearch(false), and the list's load-more row calls doSearch(true). Results
 * arrive through the view model's LiveData, which is observed with viewLifecycleOwner and passed
 * on to the adapter and the binding. Follow state is kept in FollowPreferences: row taps and
 * follow actions write to it, and its followed-athletes LiveData is observed by the view model's
 * searchDebouncer. Two item decorations add spacing and section dividers, both keyed on view type
 * ordinals.
 */
package com.belvolin.app.feature.athletes

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import announcements.CallbackDispatcher
import base.AthletesBaseFragment
import app.athletes.async.AthletesFragmentCallback
import app.core.AnalyticsScreen
import app.core.AnalyticsTracker
import app.feature.choices.CallbackAdapter
import com.belvolin.app.R
import com.belvolin.app.feature.athletes.AthletesAdapter.ViewType
import com.belvolin.app.feature.athletes.AthletesViewModel.AthleteGenderFilter
import app.prefs.FollowPreferences
import app.data.season.AthleteSummaryItem as AthleteSearchResultItem
import app.state.ErrorHandler
import ui.GroupedDividerDecoration
import app.ui2.DropDownBinder
import app.ui2.ImageLoader
import app.ui2.SpacingDecoration
import app.ui3.ToggleGroupBinding
import athletes.AthleteFilter
import androidx.appcompat.content.res.AppCompatResources

class AthletesFragment : AthletesBaseFragment(R.layout.fragment_athletes) {
    /**
     * These must be assigned before onViewCreated runs, because reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var errorHandler: ErrorHandler
    lateinit var imageLoader: ImageLoader
    lateinit var sharedRepository: FollowPreferences
    lateinit var appAnalytics: AnalyticsTracker

    /**
     * The view model is scoped to this fragment by viewModels(), so searchTerm and the filters
     * outlive view recreation, which is why the text field is refilled from it below.
     */
    val viewModel: AthletesViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = ToggleGroupBinding.bind(view)

        val errorObserver = errorHandler.createObserver(view, requireActivity())
        viewModel.searchResultState.observe(viewLifecycleOwner, errorObserver)
        // Changes to the followed athletes are delivered to the view model's searchDebouncer,
        // which acts as the observer.
        viewModel.sharedRepository.followedAthletesLive.observe(viewLifecycleOwner, viewModel.searchDebouncer)

        val inflater = LayoutInflater.from(requireContext())

        // Row clicks use the fragment's own FollowPreferences, while onFollow below goes through
        // the view model's instance.
        val onAthleteClick: (AthleteSearchResultItem) -> Unit = {
            sharedRepository.toggleAthlete(it.ibuId)
        }

        val onLoadMore = {
            viewModel.doSearch(true)
        }

        // toggleAthlete is called only when the athlete is not yet followed, so a tap on an
        // already followed athlete does nothing.
        val onFollow: (String) -> Unit = {
            if (!viewModel.sharedRepository.isAthleteFollowed(it)) {
                viewModel.sharedRepository.toggleAthlete(it)
            }
        }

        val adapter = AthletesAdapter(
            inflater,
            imageLoader,
            onAthleteClick,
            onLoadMore,
            onFollow,
            viewLifecycleOwner,
            sharedRepository
        )

        // Apply the adapter to the RecyclerView
        binding.recyclerRv.apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
            // adjacent view type pairs for the spacing decoration
            val dividerItems: Set<Pair<Int, Int>> = setOf(
                ViewType.ATHLETE_SEARCH_RESULT.ordinal to ViewType.VIEW_MORE.ordinal,
                ViewType.ATHLETE_SEARCH_RESULT.ordinal to ViewType.LOADING_INDICATOR.ordinal,
                ViewType.ATHLETE_WC_TOP.ordinal to ViewType.ATHLETE_GENDER_TITLE.ordinal
            )
            val divSize = resources.getDimensionPixelSize(R.dimen.landing_listing_spacing)
            addItemDecoration(SpacingDecoration(adapter, dividerItems, divSize))
            val divider = AppCompatResources.getDrawable(requireContext(), R.drawable.divider_white)
            // The !! throws a NullPointerException if the divider drawable cannot be loaded.
            addItemDecoration(SectionDividerDecoration(divider!!))
        }

        binding.athleteSearchName.apply {
            // The saved term is set before the TextWatcher is attached, so restoring it does not
            // start a search.
            setText(viewModel.searchTerm)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // no implementation
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // no implementation
                }

                override fun afterTextChanged(editable: Editable?) {
                    // Search again whenever the term changes; a blank input clears the term
                    if (editable != null && !editable.isBlank()) {
                        val oldTerm = viewModel.searchTerm
                        viewModel.searchTerm = editable.toString()
                        if (oldTerm != editable.toString()) viewModel.doSearch(false)
                    } else {
                        val oldTerm = viewModel.searchTerm
                        viewModel.searchTerm = ""
                        if (oldTerm != "") viewModel.doSearch(false)
                    }
                }
            })
        }

        val adapterNats = DropDownBinder<String, AthleteFilter>(binding.tvNationality, "%s", null)

        viewModel.filterOptions.observe(viewLifecycleOwner, AthletesFragmentCallback(adapterNats, this))

        // Each button stores the filter before calling doSearch(false), and the observer below
        // then checks the matching toggle button.
        binding.btnCategoryAll.setOnClickListener { viewModel.genderFilter.value = AthleteGenderFilter.ALL; viewModel.doSearch(false) }
        binding.btnCategoryWomen.setOnClickListener { viewModel.genderFilter.value = AthleteGenderFilter.WOMEN; viewModel.doSearch(false) }
        binding.btnCategoryMen.setOnClickListener { viewModel.genderFilter.value = AthleteGenderFilter.MEN; viewModel.doSearch(false) }
        viewModel.genderFilter.observe(viewLifecycleOwner) { filter ->
            binding.toggleGroup.check(
                when (filter) {
                    AthleteGenderFilter.ALL -> R.id.btn_category_all
                    AthleteGenderFilter.WOMEN -> R.id.btn_category_women
                    AthleteGenderFilter.MEN -> R.id.btn_category_men
                }
            )
        }

        viewModel.hasSearchResults.observe(viewLifecycleOwner) { CallbackDispatcher(7, binding)(it) }

        viewModel.listItems.observe(
            viewLifecycleOwner
        ) { CallbackAdapter(8, adapter)(it) }

        // The screen view is logged in each onViewCreated, so a recreated view logs another screen
        // view.
        appAnalytics.logScreenView(AnalyticsScreen.ATHLETES_LANDING, null)
    }

    class SectionDividerDecoration(drawable: Drawable) : GroupedDividerDecoration(drawable, 1) {
        private val wcTopType = ViewType.ATHLETE_WC_TOP.ordinal
        private val genderTitleType = ViewType.ATHLETE_GENDER_TITLE.ordinal

        /**
         * Two view types count as the same group only for two WC top rows in a row, or a WC top
         * row followed by the gender title; because order matters, (GENDER_TITLE, WC_TOP) returns
         * false.
         */
        override fun areSameGroup(first: Int, second: Int): Boolean {
            return when {
                first == second && first == wcTopType -> true
                first == wcTopType && second == genderTitleType -> true
                else -> false
            }
        }
    }
}
