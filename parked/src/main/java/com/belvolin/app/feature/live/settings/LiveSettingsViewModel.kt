/*
 * Builds the rows of a live settings list from config and the pending edits held in state, and
 * posts them to settingsItems. refreshItems does nothing until config is assigned. It then lists
 * the leading-count picker with the stored count selected, the followed athletes sorted by bib
 * (skipped when config.isTeams), and every nation in the entries, marked followed or not after
 * pending country changes are applied. Header, spacer and empty rows are built once per instance.
 */
package com.belvolin.app.feature.live.settings

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belvolin.app.R
import com.belvolin.app.data.shared.SharedRepository
import live.LiveConfig
import live.LiveRepository
import org.slf4j.LoggerFactory
import settingsrows.AthleteGroupRow
import settingsrows.AthleteRow
import settingsrows.CountryRow
import settingsrows.CountryRowComparator
import settingsrows.HeaderRow
import settingsrows.LeadingOptions
import settingsrows.NoAthletesRow
import settingsrows.SettingsRow
import settingsrows.SpacerRow
import ui.UiState
import world.WorldDataProvider

class LiveSettingsViewModel(
    context: Context,
    private val sharedRepository: SharedRepository,
    private val liveRepository: LiveRepository,
    private val worldDataProvider: WorldDataProvider,
) : ViewModel() {

    /**
     * Pending edits: athlete ids to leave out, and nations mapped to follow (true) or unfollow
     * (false).
     */
    private class SettingsState(var leadingCount: Int) {
        val athleteIDsToRemove = mutableSetOf<String>()
        val countriesToChange = mutableMapOf<String, Boolean>()
    }

    private val logger = LoggerFactory.getLogger(LiveSettingsViewModel::class.java)

    // No pending edits yet; the leading count starts at -1, the "all" option.
    private var state = SettingsState(-1)
    /**
     * Must be set before refreshItems builds anything; leadingOptions also reads it on first
     * access.
     */
    lateinit var config: LiveConfig

    val uiState = MutableLiveData<UiState>()

    val settingsItems = MutableLiveData<List<SettingsRow>>(emptyList())

    fun refreshItems() {
        // Does nothing until config is set.
        if (!::config.isInitialized) return
        val isTeams = config.isTeams
        val entries = config.entries
        val allAthleteItems = if (!isTeams) {
            val orderedIds = sharedRepository.orderedFollowedIds()
            val entriesById = entries
                .filter { !state.athleteIDsToRemove.contains(it.id) }
                .associateBy { it.id }
            // Keeps the followed order from sharedRepository and drops ids that have no entry or
            // are pending removal.
            val followedEntries = orderedIds.mapNotNull { entriesById[it] }
            // Bib "a-b" sorts by a, then b; a plain bib has 0 as second part
            val bibs = followedEntries.associateWith { entry ->
                val split = entry.bib.split("-")
                // Example: "12-3" gives Bib(12, 3) and "7" gives Bib(7, 0); a non-numeric part
                // throws NumberFormatException.
                if (split.size == 2) LiveRepository.Bib(split[0].toInt(), split[1].toInt())
                else LiveRepository.Bib(split[0].toInt(), 0)
            }
            followedEntries.sortedWith(BibComparator(bibs))
        } else emptyList()
        val options = leadingOptions
        // The default -1 matches the first option; a count that is not in the list leaves the
        // picker's selection as it was.
        options.options.indexOfFirst { it.first == state.leadingCount }.also { if (it >= 0) options.select(it) }
        val followedIds = sharedRepository.followedIds().toMutableSet().apply {
            state.countriesToChange.forEach { (nation, follow) -> if (follow) add(nation) else remove(nation) }
        }
        // groupBy keys yield each nation once.
        val allCountryItems = entries
            .groupBy { it.nation }
            .keys
            .map { CountryRow(worldDataProvider.countryOrder(it), worldDataProvider.countryName(it), it, followedIds.contains(it)) }
            .sortedWith(CountryRowComparator())
        val settingsItems = mutableListOf<SettingsRow>(options)
        if (!isTeams) {
            settingsItems.add(followedAthletesHeader)
            if (allAthleteItems.isEmpty()) settingsItems.add(noAthletesItem)
            else allAthleteItems.forEach { settingsItems.add(AthleteRow(it)) }
            settingsItems.add(spacerItem)
        }
        settingsItems.add(teamsHeader)
        // Each chunk of country rows becomes one group row, given 2000 plus its position.
        allCountryItems.chunks().forEachIndexed { i, athleteGroupRow -> settingsItems.add(AthleteGroupRow(2000 + i, athleteGroupRow)) }
        this.settingsItems.value = settingsItems
    }

    /**
     * Lazy because it needs config; the label is picked from isTeams on first use and is not
     * updated afterwards. The options are -1 for all, then 3 to 30, for 29 entries in total.
     */
    private val leadingOptions by lazy {
        LeadingOptions(
            context.getString(
                if (config.isTeams) R.string.live_settings_leading_teams
                else R.string.live_settings_leading_athletes
            ),
            listOf(-1 to context.getString(R.string.live_settings_leading_all)) +
            (3..30).map { it to "$it" }
        )
    }

    private val followedAthletesHeader = HeaderRow(
        4,
        context.getString(R.string.live_settings_followed_athletes)
    )

    private val noAthletesItem = NoAthletesRow(3)

    private val spacerItem = SpacerRow(6)

    private val teamsHeader = HeaderRow(
        7,
        context.getString(R.string.live_settings_teams)
    )

}
