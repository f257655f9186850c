/*
 * Builds the favourite-teams list. A header-only list is posted at once, then country codes are
 * collected from NationalitiesFetch and each becomes a TeamSlot with its name, flag and followed
 * state. The slots are sorted by name and chunked into numbered TeamGroupItem rows, which are kept
 * in currentItems and posted as teams. Fetch errors go to events through ErrorReporter and leave
 * the list unchanged.
 */
package favoriteteams

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.country.IocCountryResolver
import app.data.season.NationalitiesFetch
import app.data.season.SeasonRepository
import app.util.ErrorReporter
import app.favorites.TeamSlot
import app.prefs.FollowPreferences
import app.state.WrappedError
import com.belvolin.app.feature.more.favorites.team.FooterItem
import com.belvolin.app.feature.more.favorites.team.HeaderItem
import com.belvolin.app.feature.more.favorites.team.TeamGroupItem
import com.belvolin.app.feature.more.favorites.team.TeamListItem
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class FavoriteTeamsViewModel(
    val sharedRepository: FollowPreferences,
    val seasonRepository: SeasonRepository,
    val worldDataProvider: IocCountryResolver
) : ViewModel() {

    val events = MutableLiveData<WrappedError>()

    val teamSelections = LinkedHashMap<String, Boolean>()

    val teams = MutableLiveData<List<TeamListItem>>(emptyList())

    val headerItem = HeaderItem()
    val noticeItem = FooterItem()

    var currentItems: List<TeamGroupItem> = emptyList()

    init {
        // The header is posted before the fetch starts, so the list is not empty while the
        // countries load.
        teams.postValue(listOf(headerItem))

        viewModelScope.launch {
            NationalitiesFetch(seasonRepository).fetch()
                .catch { ErrorReporter.postError(it, liveData = events) }
                .collect { iocCodes ->
                    val followedCountries = sharedRepository.getFollowedCountries()
                    // Followed countries are read once for each emitted batch, so every slot
                    // starts from the preferences as they stood at that moment.
                    val teamSlots = iocCodes.map {
                        TeamSlot(
                            worldDataProvider.getCountryName(it),
                            worldDataProvider.getFlagResId(it),
                            it,
                            followedCountries.contains(it)
                        )
                    }
                    // Four teams per row, matching the slots of TeamsViewHolder
                    val rows = teamSlots.sortedBy { it.name }
                        .chunked(4)
                        .mapIndexed { id, content ->
                            TeamGroupItem(
                                id,
                                content
                            )
                        }
                    // With ten countries, rows has ids 0, 1 and 2 holding 4, 4 and 2 slots; each
                    // emission replaces currentItems rather than adding to it.
                    currentItems = rows
                    // Header and notice always come first, so adapter positions 0 and 1 never hold
                    // team rows.
                    teams.postValue(listOf(headerItem, noticeItem) + currentItems)
                }
        }
    }
}
