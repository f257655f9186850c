package app.feature.choices

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.live2.LiveSessionRepository
import app.prefs.FollowPreferences
import app.state.WrappedError

/**
 * Holds the add-athletes screen state: status gets reported errors and athletes gets the sorted
 * rows.
 */
class LiveAddAthletesViewModel(
    val liveRepository: LiveSessionRepository,
    val sharedRepository: FollowPreferences,
) : ViewModel() {
    val status = MutableLiveData<WrappedError>()
    val athletes = MutableLiveData<List<AthleteRow>>(emptyList())
    val athleteMap = mutableMapOf<RowType, List<AthleteRow>>()
}
