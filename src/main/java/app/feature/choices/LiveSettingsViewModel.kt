package app.feature.choices

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvolin.app.R
import com.belvolin.app.data.live.LiveSessionIdentifier
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory
import app.country.IocCountryResolver
import app.state.WrappedError
import app.util.ErrorReporter.postError
import app.feature.choices.ListItem2 as SettingsItem
import app.live2.CompetitionState
import app.live2.ElnoLor
import app.live2.LiveSessionRepository
import app.prefs.FollowPreferences
import app.di.BaseApplication

/** Flags per flag row, as on the favourite teams screen. */
private const val MAX_FLAG_CHUNK = 4

class LiveSettingsViewModel(
    context: BaseApplication,
    val sharedRepository: FollowPreferences,
    private val liveRepository: LiveSessionRepository,
    private val worldDataProvider: IocCountryResolver,
) : ViewModel() {
    private val logger = LoggerFactory.getLogger(LiveSettingsViewModel::class.java)

    lateinit var config: CompetitionState
    val errors = MutableLiveData<WrappedError>()
    val items = MutableLiveData<List<SettingsItem>>(emptyList())
    private val spinnerRow = lazy { ChoiceListFactory(this, 0, context).invoke() as SpinnerItem }
    private val titleRow = TextItem(4, context.getString(R.string.other_athletes))
    private val emptyRow = AthleteNoneItem(3)
    private val addRow = AthleteMoreItem(6)
    private val footerRow = TextItem(7, context.getString(R.string.country_footer))
    lateinit var state: ViewState
    class ViewState(
        var selectedIndex: Int,
        val athleteIDsToRemove: MutableSet<String> = mutableSetOf(),
        val countriesToChange: MutableMap<String, Boolean> = mutableMapOf()
    )

    /** Sorts the athletes by their sort keys. */
    class AthleteComparator(private val map: Map<ElnoLor, LiveSessionRepository.SortKey>) : Comparator<ElnoLor> {
        override fun compare(o1: ElnoLor, o2: ElnoLor): Int {
            // compareValues puts a null key before any non-null one.
            return compareValues(map[o1], map[o2])
        }
    }

    private fun updateItems() {
        // Returns early until the first session arrives, because the rows depend on config. state
        // is always set before config.
        if (!::config.isInitialized) return
        val cfg = config
        val athletes = if (!cfg.started) {
            // The followed athletes of this session, without the ones marked for removal.
            val followedAthletes = sharedRepository.getFollowedAthletes()
            // Drops athletes marked for removal, then keeps followed IDs in their stored order.
            // Followed IDs not present in this session are dropped.
            val followedAndRemovedAthletes = cfg.participantList.filterNot {
                state.athleteIDsToRemove.contains(it.ibuId)
            }.associateBy { it.ibuId }.run { followedAthletes.mapNotNull { this[it] } }

            // Now map each athlete to a comparable key parsed from its bib.
            val objMap = followedAndRemovedAthletes.associateWith {
                // A bib "2-15" gives SortKey(season = 2, bib = 15). A bib with no dash, or more
                // than one, gives bib 0. A non-numeric first part throws NumberFormatException.
                val orderOf = it.bib.split("-")
                if (orderOf.size == 2) {
                    LiveSessionRepository.SortKey(primary = orderOf[0].toInt(), secondary = orderOf[1].toInt())
                } else {
                    LiveSessionRepository.SortKey(primary = orderOf[0].toInt(), secondary = 0)
                }
            }
            followedAndRemovedAthletes.sortedWith(AthleteComparator(objMap))
        } else emptyList()

        // Restores the stored choice. If no entry matches, the spinner is left unchanged.
        val spinnerIndex = spinnerRow.value.choices.indexOfFirst { it.first == state.selectedIndex }
        if (spinnerIndex >= 0) {
            spinnerRow.value.select(spinnerIndex)
        }

        val addingCountries = sharedRepository.getFollowedCountries()
        val updatedCountries = addingCountries.toMutableSet()
        // Pending toggles override the stored follows: true adds the country and false removes it.
        state.countriesToChange.forEach {
            if (it.value) {
                updatedCountries += it.key
            } else {
                updatedCountries -= it.key
            }
        }
        // One flag per nationality among the participants. A country that is followed but has no
        // participant gets no flag.
        val countries = cfg.participantList.groupBy { it.nationality }.map {
            FlagItem(
                name = worldDataProvider.getCountryName(it.key),
                position = worldDataProvider.getFlagResId(it.key),
                countryCode = it.key,
                selected = updatedCountries.contains(it.key),
            )
        }.sortedWith(IndexedComparator(0))

        val newItems = mutableListOf<SettingsItem>()
        newItems += spinnerRow.value
        if (!config.started) {
            newItems += titleRow
            if (athletes.isEmpty()) {
                newItems += emptyRow
            } else {
                newItems += athletes.map { AthleteItem(athlete = it) }
            }
            newItems += addRow
        }
        newItems += footerRow
        // Flag rows are numbered from 2000 on.
        val flagItems = countries.chunked(MAX_FLAG_CHUNK).mapIndexed { index, row ->
            FlagSetItem(index + 2000, flags = row)
        }
        newItems += flagItems

        items.value = newItems
    }

    fun init(identifier: LiveSessionIdentifier) {
        viewModelScope.launch {
            // Built before collecting, so updateItems always sees a state. Each call to init
            // starts from fresh pending changes.
            state = ViewState(sharedRepository.getStoredVersion())
            // An error is posted to errors and ends collection, so later session updates are not
            // received.
            liveRepository.observeSession(identifier).catch { postError(it, liveData = errors) }.collect {
                config = it
                updateItems()
            }
        }
    }

    /** Starts loading the live session the settings are for; same as [init]. */
    fun loadEvent(identifier: LiveSessionIdentifier) = init(identifier)

    /** Rebuilds the rows, e.g. on resume, so follows changed on other screens show up. */
    fun refresh() = updateItems()

    /** The spinner row changed: its chosen number of leading athletes (-1 = all) is kept until pause. */
    fun onLeadingCountChanged(item: SettingsItem) {
        val spinner = item as SpinnerItem
        if (::state.isInitialized) state.selectedIndex = spinner.choices[spinner.selectedIndex].first
    }

    /** The follow button of a followed athlete's row: the athlete is marked for removal and leaves the list. */
    fun onAthleteUnfollowed(item: SettingsItem) {
        state.athleteIDsToRemove += (item as AthleteItem).athlete.ibuId
        updateItems()
    }

    /** A flag was toggled: its new state is kept as a pending country follow change. */
    fun onFlagToggled(flag: FlagItem) {
        state.countriesToChange[flag.countryCode] = flag.selectedState.value == true
    }
}
