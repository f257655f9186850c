/*
 * Builds the favorite-teams list. Init shows the title item alone, then collects lists of team
 * keys from the season flow. For each emitted list, every key becomes a TeamItem whose id and name
 * come from the world data provider, flagged when the key is among the followed team keys. The
 * items are sorted, grouped, and each group is tagged with its position. The list is then replaced
 * by the title, the section header and the groups. Flow errors go to showError with errorMessage.
 */
package com.belvolin.app.feature.more.favorites.team

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvolin.app.data.shared.SharedRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import season.SeasonRepository
import state.UiState
import team.TeamItem
import teamsorting.TeamComparator
import util.showError
import world.WorldDataProvider

class FavoriteTeamsViewModel(
    private val sharedRepository: SharedRepository,
    private val seasonRepository: SeasonRepository,
    private val worldDataProvider: WorldDataProvider
) : ViewModel() {

    private val errorMessage = MutableLiveData<UiState>()

    private val teamsByKey = mutableMapOf<String, Any>()


    private val items = MutableLiveData<List<TeamListItem>>(emptyList())
    private val headerItem = TeamTitleItem()
    private val sectionItem = TeamHeaderItem()

    private var teamGroups: List<TeamGroup> = emptyList()

    init {
        // Shown until the first emission, so the title is visible before season data arrives.
        items.value = arrayListOf<TeamListItem>(
            headerItem
        )

        viewModelScope.launch {
            seasonRepository.seasonFlow()
                .catch { showError(it, errorMessage) }
                .collect(TeamsCollector())
        }
    }

    private inner class TeamsCollector : FlowCollector<List<String>> {

        override suspend fun emit(value: List<String>) {
            // Read once for each emission, so a team that is followed later shows as followed only
            // after the next emission.
            val favoriteTeamsKeys = sharedRepository.followedTeamKeys()
            val teams = value.map { key ->
                TeamItem(
                    worldDataProvider.teamId(key),
                    worldDataProvider.teamName(key),
                    key,
                    favoriteTeamsKeys.contains(key)
                )
            }
            // Sorting happens before groupTeams, so both the groups and their members follow
            // TeamComparator order. idx is the group's position: 0 for the first group, 1 for the
            // next.
            teamGroups =
                (teams.sortedWith(TeamComparator())).groupTeams().mapIndexed { idx, i ->
                    TeamGroup(
                        idx,
                        i
                    )
                }
            // A new list is built each time, so repeated emissions replace the groups rather than
            // appending duplicates.
            items.value = arrayListOf<TeamListItem>(
                headerItem,
                sectionItem
            ).apply {
                addAll(teamGroups)
            }
        }
    }
}
