/*
 * Keeps a selection over a filtered leaderboard list and publishes snapshots of it. hideItem
 * refilters allItems into visibleItems and repositions the selection, while selectIndex moves it.
 * Both then hand a fetchItems block to taskRunner with viewModelScope, and that block copies the
 * index, athlete id and visibleItems into itemsState.
 */
package com.belvolin.app.feature.live

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvolin.app.data.live.LiveSessionIdentifier
import common.EmailValidator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import leaderboard.AthleteItem
import leaderboard.LeaderboardItem
import leaderboard.LeaderboardRequest
import leaderboard.SelectedItem
import live.LiveRepository
import org.joda.time.DateTime
import ui.UiState

class LeaderboardViewModel(
    private val liveRepository: LiveRepository,
) : ViewModel() {

    var session: LiveSessionIdentifier? = null

    //
    // selected
    //

    private val itemsState = MutableStateFlow(SelectedItem(-1, "", emptyList()))
    val itemsLiveData = MutableLiveData<UiState>()

    private var selectedIndex = 0
    private var selectedAthleteId = ""
    private var previousIndex = -1
    // All items (unfiltered)
    private var allItems: List<LeaderboardItem> = emptyList()
    // Ids passed to hideItem; only items with these ids are listed
    private val hiddenIds = mutableSetOf<String>()
    // Filtered items
    private var visibleItems: List<LeaderboardItem> = emptyList()
    private var pendingRequest: LeaderboardRequest? = null
    private var changed = false
    private var lastChangedAt: DateTime? = null

    //
    // work
    //

    private val taskRunner = EmailValidator()

    /**
     * The block reads the fields when it runs, not when it is built.
     */
    private fun fetchItems(keepPage: Boolean): suspend CoroutineScope.() -> Unit = {
        itemsState.value = SelectedItem(selectedIndex, selectedAthleteId, visibleItems)
    }

    //
    // public
    //

    fun selectIndex(index: Int) {
        // lastChangedAt is stamped only on a real index change.
        if (selectedIndex != index) {
            lastChangedAt = DateTime()
        }
        selectedIndex = index
        selectedAthleteId = visibleItems[index].id
        taskRunner.launch(viewModelScope, fetchItems(false))
    }

    fun replaceItem(oldIndex: Int, newIndex: Int) {
        (visibleItems.getOrNull(oldIndex) as? AthleteItem)?.updates?.cancel()
        selectIndex(newIndex)
    }

    /** Adds [id] to [hiddenIds], refilters the items and keeps the selection where possible. */
    fun hideItem(id: String) {
        // An already hidden id makes add return false, so nothing is refiltered or published.
        if (hiddenIds.add(id)) {
            val oldSelectedIndex = selectedIndex
            val oldSelectedId = selectedAthleteId
            visibleItems = allItems.filter { it.id !in hiddenIds }
            // Follow the same item after refiltering; otherwise fall back to the second-to-last item
            val index = visibleItems.indexOfFirst { it.id == oldSelectedId }
            // Example: with a,b,c,d and c at 2, hiding c gives a,b,d; c is missing and the size is
            // 3, so b at 1 is selected. If the id is found at the same index, or fewer than two
            // items are left, the fields stay.
            if (index >= 0 && index != oldSelectedIndex) {
                selectedIndex = index
                selectedAthleteId = oldSelectedId
            } else if (index < 0 && visibleItems.size >= 2) {
                selectedIndex = visibleItems.size - 2
                selectedAthleteId = visibleItems[selectedIndex].id
            }
            taskRunner.launch(viewModelScope, fetchItems(true))
        }
    }

    /**
     * Searches allItems, so hidden items are found too; returns null if nothing matches or the
     * match is not an AthleteItem.
     */
    fun findItemById(id: String) = allItems.firstOrNull { it.id == id } as? AthleteItem

}
