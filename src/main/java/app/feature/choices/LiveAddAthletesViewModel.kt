package app.feature.choices

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.live2.LiveSessionRepository
import app.prefs.FollowPreferences
import app.state.WrappedError
import androidx.lifecycle.viewModelScope
import com.belvolin.app.data.live.LiveSessionIdentifier
import kotlinx.coroutines.launch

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
    val athleteMap = linkedMapOf<String, Boolean>()

    /** Pending follow toggles (athlete id to followed), written to the follow preferences on pause. */
    val athleteSelections get() = athleteMap

    /** Collects the start list of the live session as rows while the view model lives. */
    fun init(identifier: LiveSessionIdentifier) {
        viewModelScope.launch { LiveAddAthletesInit(identifier) }
    }
}
