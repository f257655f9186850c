/*
 * Holds an athlete's results grouped by season and exposes the selected season's list as LiveData,
 * while seasonId lives in the saved state so the selection can be restored after recreation.
 */
package app.athlete.allresults

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.athlete.SeasonItem
import app.data.season.AthleteProfile
import app.data.season.SeasonRepository
import app.state.WrappedError
import app.ui2.DropDownModel

class AthleteAllResultsViewModel(val seasonRepository: SeasonRepository, savedStateHandle: SavedStateHandle) : ViewModel() {
    val athlete = MutableLiveData<WrappedError>()

    val athleteName = MutableLiveData("")
    val seasonGroups = MutableLiveData(DropDownModel<String, SeasonItem>())
    val seasonId = savedStateHandle.getLiveData<String>("seasonId")

    var resultsBySeason = mapOf<String,List<AthleteProfile.RecentResult>>()

    val results = MutableLiveData(listOf<AthleteProfile.RecentResult>())

    fun selectSeason(seasonId:String){
        // An id with no grouped results is ignored, leaving the selection and results as they
        // were.
        val seasonResults = resultsBySeason[seasonId]
        if(seasonResults != null){
            this.seasonId.value = seasonId
            // The non-null assertion relies on seasonGroups starting with a model.
            seasonGroups.value!!.selectedKey = seasonId
            results.value = seasonResults
        }
    }
}
