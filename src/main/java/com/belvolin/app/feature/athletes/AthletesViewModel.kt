/*
 * Holds the athletes screen state and flattens it into one list of ListItem rows for the adapter.
 * Init loads the sponsor row, the nationality options and the world cup top athletes, and doSearch
 * runs a delayed, cancellable, paged name or nationality search. Each source keeps its own field
 * (searchResults, favoriteItems, pinnedAthletes, recentAthletes, pinnedItem, footerItem), and
 * updateItems rebuilds listItems from all of them. ActiveStateTracker flags 1 (search running) and
 * 2 (world cup top loading) feed isLoading, whose callback also rebuilds the list.
 */
package com.belvolin.app.feature.athletes

import app.ads.AdRepository
import app.core.AnalyticsTracker
import app.core.EntityType
import app.core.SearchFilterType
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.BaseApplication
import athletes.AthleteFilter
import app.athlete.AthleteRepository
import com.google.firebase.analytics.ktx.logEvent
import com.belvolin.app.R
import app.data.season.SeasonRepository
import app.state.WrappedError
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.athletes.async.AthletesInitAction
import app.athletes.async.FetchWorldCupTopAthletesAction
import app.live.SwitchObserver
import app.prefs.FollowPreferences
import sponsors.SponsorCategory
import sponsors.SponsorRepository
import app.ui2.ActiveStateTracker
import app.ui2.DropDownModel

class AthletesViewModel(
    context: BaseApplication, val athleteRepository: AthleteRepository,
    val sharedRepository: FollowPreferences,
    val seasonRepository: SeasonRepository, private val appAnalytics: AnalyticsTracker,
    private val sponsorRepository: SponsorRepository, val adRepository: AdRepository
) : ViewModel() {
    val listItems: MutableLiveData<List<ListItem>> = MutableLiveData(listOf())

    /**
     * filterId is passed as the gender argument of the search, so ALL sends null.
     */
    enum class AthleteGenderFilter(val filterId: String?) {
        WOMEN("w"), MEN("m"), ALL(null)
    }

    /**
     * First dropdown option with a null key; a null selectedKey means no nationality filter.
     */
    private val allAthletesFilter =
        AthleteFilter(null, context.getString(R.string.all_nationalities))
    val filterOptions: MutableLiveData<DropDownModel<String, AthleteFilter>> =
        MutableLiveData(DropDownModel(null, listOf(allAthletesFilter)))
    var isLoading: Boolean = false
    private var searchJob: Job? = null
    private var page: Int = 1
    private var isLastPage: Boolean = false
    /**
     * Keeps isLoading in step with the tracked flags and redraws, so loading and no-results rows
     * follow every flag change.
     */
    val loadingState = ActiveStateTracker { active ->
        isLoading = active
        updateItems()
    }
    private var isSearchActive: Boolean = false

    // list view items
    private val noResultsItem =
        StatusItem()
    private val favoriteHeader = AthleteSubTitleItem(
        context.getString(R.string.following),
        iconRes = R.drawable.ic_default_favorite_black_24dp
    )
    private val resultsHeader = AthleteSubTitleItem(
        context.getString(R.string.search_results),
        iconRes = 2131231511
    )
    private val pinnedHeader = GenderTitleItem(context.getString(R.string.pinned_athletes))
    private val recentHeader = GenderTitleItem(context.getString(R.string.recent_athletes))
    var pinnedAthletes: List<AthleteWorldCupTopItem> = emptyList()
    var recentAthletes: List<AthleteWorldCupTopItem> = emptyList()
    var favoriteItems: List<AthleteSearchResultItem> = emptyList()
    var searchResults: List<AthleteSearchResultItem> = emptyList()

    private val viewMoreItem = ViewMoreItem()
    private val loadingItem = LoadingIndicatorItem()
    var selectedIds: Set<String> = emptySet()
    val hasSearchResults = MutableLiveData(false)
    val genderFilter: MutableLiveData<AthleteGenderFilter> =
        MutableLiveData(AthleteGenderFilter.ALL)
    private var pinnedItem: SponsorItem? = null
    var footerItem: AdListItem? = null
    var searchTerm = ""
    private val searchFilterChangeObserver = Observer<Any?> { doSearch(false) }
    val searchResultState = MutableLiveData<WrappedError>()

    /**
     * Fed with the followed ids while the view lives: updates the follow flags of every list and
     * reloads the followed athletes (SwitchObserver's view model branch).
     */
    val searchDebouncer = SwitchObserver(5, this)

    init {
        // Followed athletes come from searchDebouncer; the ad footer, sponsor and nationalities
        // load once here.
        viewModelScope.launch { AthletesInitAction(this@AthletesViewModel)(this) }
        viewModelScope.launch {
            pinnedItem = sponsorRepository.bindingFor(SponsorCategory.BIATHLETES)?.let { item -> SponsorItem(item) }
            updateItems()
        }
        viewModelScope.launch {
            // Rebuilds the options with "all" first while keeping the current selection; a failing
            // flow is reported through searchResultState.
            seasonRepository.nationalitiesFlow().catch { searchResultState.value = WrappedError(it) }.collect { nationalities ->
                filterOptions.value = DropDownModel(filterOptions.value?.selectedKey,
                    listOf(allAthletesFilter) + nationalities.map { AthleteFilter(it, it) })
            }
        }
        // flag 2: world cup top athletes are loading
        loadingState.setFlag(2, true)
        viewModelScope.launch { FetchWorldCupTopAthletesAction(this@AthletesViewModel)(this) }
    }

    /**
     * Passing loadMore requests the next page and appends it; otherwise the search restarts at
     * page 1.
     */
    fun doSearch(loadMore: Boolean) {
        // Cancelling the pending job while it waits in its delay means only the last call within a
        // second reaches the repository.
        if (searchJob?.isActive == true) searchJob?.cancel("Starting new")
        // Names of two or fewer characters are ignored: "Bo" gives null, "Boe" is searched.
        val name = searchTerm.takeIf { it.length > 2 }
        val hasFilter = filterOptions.value?.selectedKey != null
        // With neither a usable name nor a nationality, search mode is left and the default list
        // is shown again.
        if (name == null && !hasFilter) {
            hasSearchResults.value = false
            loadingState.setFlag(1, false)
            this.genderFilter.value = AthleteGenderFilter.ALL
            searchResults = emptyList()
            isSearchActive = false
            updateItems()
        } else {
            // flag 1: search request is running
            loadingState.setFlag(1, true)
            updateItems()
            // Both values start non-null and the nationality may still be null here, meaning all
            // nationalities.
            val nationality = filterOptions.value!!.selectedKey
            val gender = genderFilter.value!!.filterId
            page = if (loadMore) page + 1 else 1

            searchJob = viewModelScope.launch {
                // Debounce delay before the request; a newer doSearch cancels this job during it.
                delay(1000)
                athleteRepository.fetchAthletes(name ?: "", gender, nationality, page)
                    .catch {
                        loadingState.setFlag(1, false)
                        searchResultState.value = WrappedError(it)
                        updateItems()
                    }.collect {
                        loadingState.setFlag(1, false)
                        // A page with fewer than 20 athletes is taken as the last one, which hides
                        // the view more row.
                        isLastPage = it.size < 20
                        // Inside apply, searchResults still refers to the old list because the
                        // assignment happens after apply returns, so loading more keeps the
                        // earlier pages in front.
                        searchResults = mutableListOf<AthleteSearchResultItem>()
                            .apply {
                                if (loadMore) addAll(searchResults)
                                addAll(it.map { item -> AthleteSearchResultItem(athlete = item) })
                            }
                        // hasSearchResults is only set true here and reset to false only when the
                        // query is cleared.
                        if (searchResults.isNotEmpty()) hasSearchResults.value = true
                        isSearchActive = true
                        updateItems()
                        val term = searchTerm
                        // Counts as a success for the Facebook event only when the merged result
                        // list is non-empty.
                        val success = searchResults.isNotEmpty()
                        appAnalytics.firebaseAnalytics.logEvent("search") {
                            param("search_term", term)
                            gender?.let { value -> param(SearchFilterType.SEARCH_GENDER.value, value) }
                            nationality?.let { value ->
                                param(
                                    SearchFilterType.SEARCH_NATIONALITY.value, value
                                )
                            }
                        }
                        appAnalytics.facebookLogger?.logEvent("fb_mobile_search", Bundle().apply {
                            putString("fb_content_type", EntityType.ATHLETE.value)
                            putString("fb_search_string", term)
                            putInt("fb_success", if (success) 1 else 0)
                        })
                    }
            }
        }

    }

    /**
     * Uses postValue, so it may be called from any thread; several calls in a row may be merged
     * into one delivered list.
     */
    fun updateItems() {
        listItems.postValue(mutableListOf<ListItem>().apply {
            var footerInserted = false
            if (isSearchActive) {
                addAll(searchResults)
                // Paging rows only appear once at least 20 results exist: a spinner while loading,
                // otherwise view more unless the last page was reached.
                if (searchResults.size >= 20) {
                    if (isLoading) add(loadingItem)
                    else if (!isLastPage) add(viewMoreItem)
                } else if (!isLoading && searchResults.isEmpty()) {
                    add(noResultsItem.apply {
                        status.value = R.string.no_results_for_query
                    })
                    footerInserted = true
                }
            } else {
                pinnedItem?.let { add(it) }
                var hasFavorites = false
                if (favoriteItems.isNotEmpty()) {
                    add(favoriteHeader)
                    addAll(favoriteItems)
                    hasFavorites = true
                }
                if (recentAthletes.isNotEmpty() || pinnedAthletes.isNotEmpty()) {
                    add(resultsHeader)
                    if (pinnedAthletes.isNotEmpty()) {
                        add(pinnedHeader)
                        addAll(pinnedAthletes)
                        // The ad footer goes right after the pinned athletes when they exist,
                        // instead of at the end.
                        footerItem?.let { add(it).also { footerInserted = true } }
                    }
                    if (recentAthletes.isNotEmpty()) {
                        add(recentHeader)
                        addAll(recentAthletes)
                    }
                    // Despite the name, this marks that any athlete section was shown, which
                    // suppresses the empty-state row.
                    hasFavorites = true
                }

                if (!isLoading && !hasFavorites) {
                    add(noResultsItem.apply {
                        status.value = R.string.no_athletes_selected
                    })
                    footerInserted = true
                }
            }
            // In every other case the footer, if loaded, ends the list.
            if (!footerInserted) footerItem?.let { add(it) }
        })
    }
}
