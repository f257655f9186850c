/*
 * Serves as the cup selection row of the home list and also holds that row's state: dropdown
 * models for competition and cup, the chosen filter and season, announcement counts and selected
 * ids. contentAndIds joins the latest counts with the latest ids. A coroutine started at
 * construction is handed this view model and runs in its scope. equals and hashCode are built from
 * the selection and count holders.
 */
package com.belvolin.app.feature.home

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvolin.app.feature.home.HomeAdapter.ItemType
import app.contentful.AnnouncementRepository
import app.data.season.NamedEventFilter
import app.data.season.ResultsCache
import app.data.season.Season
import app.data.season.SeasonRepository
import app.di.BaseApplication
import app.home.nav.ItemWrapper
import app.home.nav.SeasonEventListItem
import app.home.nav.CupSelectorLoadCoroutine
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import app.ui2.DropDownModel
import app.ui2.RestartableJob as JobHolder

class CupSelectorViewModel(
    context: BaseApplication,
    competitionRepository: ResultsCache,
    seasonRepository: SeasonRepository,
    contentfulRepository: AnnouncementRepository,
) : ViewModel(), HomeItem {

    companion object {
        /**
         * These dates are computed once, when the companion is first initialized, so the year
         * stays the same for the rest of the process.
         */
        val currentDate = DateTime()
        val springCupDate = DateTime(currentDate.year, DateTimeConstants.APRIL, 1, 0, 0)
        val autumnCupDate = DateTime(currentDate.year, DateTimeConstants.SEPTEMBER, 1, 0, 0)
    }

    val competitionSelection = MutableLiveData(DropDownModel<NamedEventFilter, ItemWrapper>())
    val seasonSelection = MutableLiveData<NamedEventFilter>()
    val cupSelection = MutableLiveData(DropDownModel<Season, SeasonEventListItem>())
    val competitionList = MutableLiveData<Season>()

    val contentfulRepository: AnnouncementRepository = contentfulRepository
    /**
     * It starts at zero counts rather than null, so the mediator below has a counts value from the
     * outset.
     */
    val contentState = MutableLiveData(
        AnnouncementRepository.VenueAnnouncementCounts(0, 0),
    )
    val selectedIds = MutableLiveData<List<String>>()
    val contentAndIds = MediatorLiveData<Pair<AnnouncementRepository.VenueAnnouncementCounts, List<String>>>()
    val navigationEvent = JobHolder()

    init {
        // The mediator emits only when both sources hold a value. Because contentState starts at
        // (0, 0), the first pair appears as soon as selectedIds is first set, for example ((0, 0),
        // ["a"]).
        contentAndIds.addSource(contentState) {
            selectedIds.value?.let { ids ->
                contentAndIds.value = Pair(it, ids)
            }
        }
        contentAndIds.addSource(selectedIds) {
            contentState.value?.let { counts ->
                contentAndIds.value = Pair(counts, it)
            }
        }

        // The job runs in viewModelScope, so clearing the view model cancels it.
        viewModelScope.launch {
            CupSelectorLoadCoroutine(context, competitionRepository, seasonRepository, this@CupSelectorViewModel).invoke(this)
        }
    }

    override fun getItemType(): ItemType =
        ItemType.CUP_SELECTION

    override fun isSameItem(other: HomeItem) = defaultEquals(other)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CupSelectorViewModel

        // The three dropdown and count holders are compared by their current values.
        // seasonSelection and competitionList are compared as LiveData objects. selectedIds,
        // contentAndIds and navigationEvent are not compared.
        if (competitionSelection.value != other.competitionSelection.value) return false
        if (seasonSelection != other.seasonSelection) return false
        if (cupSelection.value != other.cupSelection.value) return false
        if (competitionList != other.competitionList) return false
        if (contentState.value != other.contentState.value) return false

        return true
    }

    override fun hashCode(): Int {
        // A null value hashes to 0 through Kotlin's Any?.hashCode(). The fields match those in
        // equals, so instances that are equal get equal hashes.
        var result = competitionSelection.value.hashCode()
        result = 31 * result + seasonSelection.hashCode()
        result = 31 * result + cupSelection.value.hashCode()
        result = 31 * result + competitionList.hashCode()
        result = 31 * result + contentState.value.hashCode()
        return result
    }
}
