/*
 * Holds state for a season list screen: a position index, error events, rankings state that starts
 * from a default RankingsState, and the loaded season entries.
 */
package app.athlete2

import androidx.lifecycle.MutableLiveData
import app.athlete.RankingsState
import app.data.season.SeasonEntry
import app.data.season.SeasonRepository
import app.state.WrappedError
import kotlinx.coroutines.CoroutineScope

class SeasonViewModel(val viewModelScope: CoroutineScope, val seasonRepository: SeasonRepository) {

    var index: Int = 0

    val events = MutableLiveData<WrappedError>()

    val state = MutableLiveData(RankingsState())

    var seasons = listOf<SeasonEntry>()
}
