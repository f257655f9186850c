/*
 * Builds and serves the live state of one competition: loadState reads the configuration,
 * participant document, pulse, start list and started-race ranking from LiveDataApi and joins them
 * into a CompetitionState, with teams, followed flags and one initial started-race event per
 * participant. subscribe then attaches a listener to a LiveSession shared by every caller using
 * the same identifier, and streams its events through ListenEventsCoroutine. Registration and
 * session creation happen under the mutex, and EndSessionCoroutine runs when the returned flow
 * completes. observeSession and watchRanking return cold flows, so each collector starts its own
 * coroutine.
 */
package app.live2
import com.belvolin.app.R

import app.country.IocCountryResolver
import app.core.Environment
import app.core.RestFactory
import app.data.season.EventCompetition
import app.di.BaseApplication
import app.live.ResultDisplayValue
import app.prefs.FollowPreferences
import app.ui2.MessageFormatter
import androidx.lifecycle.map
import com.belvolin.app.data.live.LiveSessionIdentifier
import java.text.NumberFormat
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion

/**
 * Main repository for live data
 *
 */
class LiveSessionRepository(
    private val context: BaseApplication,
    internal val restFactory: RestFactory,
    private val worldDataProvider: IocCountryResolver,
    internal val sharedRepository: FollowPreferences,
) {
    /**
     * The REST client is created on the first read of service, not when the repository is
     * constructed.
     */
    private val lazyService: Lazy<LiveDataApi> = lazy {
        restFactory.getClient(LiveDataApi::class.java)
    }
    /**
     * Uses the default locale and at most one decimal, so 12.0 prints as "12" and 12.34 as "12.3";
     * the separator follows the locale.
     */
    private val intermediateFormatter = NumberFormat.getNumberInstance().apply {
        minimumFractionDigits = 0
        maximumFractionDigits = 1
    }
    /**
     * Each formatter pairs a title and subtext resource and is built once here; only the athlete
     * and group formatters are picked per subscription, by start mode.
     */
    private val messageRank = MessageFormatter(
        context.getString(R.string.athlete_last_event_ranking_title),
        context.getString(R.string.athlete_last_event_ranking_subtext)
    )
    private val messageTime = MessageFormatter(
        context.getString(R.string.athlete_last_event_total_time_title),
        context.getString(R.string.athlete_last_event_total_time_subtext)
    )
    private val messageShooting = MessageFormatter(
        context.getString(R.string.athlete_event_shooting_title),
        context.getString(R.string.athlete_last_event_shooting_subtext)
    )
    private val messageAthlete = MessageFormatter(
        context.getString(R.string.athlete_last_event_athlete_title),
        context.getString(R.string.athlete_last_event_athlete_subtext)
    )
    private val messageGroup = MessageFormatter(
        context.getString(R.string.athlete_last_event_group_title),
        context.getString(R.string.athlete_last_event_group_subtext)
    )
    /**
     * Shared across all loadState calls, so every synthetic initial event gets a distinct,
     * increasing timestamp starting at 1.
     */
    internal val idCounter = AtomicLong(1)
    /**
     * Guards both maps below; subscribe touches them only inside withLock.
     */
    internal val lock = Mutex()
    /**
     * Holds one LiveSession per identifier, so listeners subscribing with an equal identifier
     * share its event channel.
     */
    internal val sessionsByIdentifier = mutableMapOf<LiveSessionIdentifier, LiveSession>()
    internal val listenersByIdentifier = mutableMapOf<LiveSessionIdentifier, MutableList<Any>>()
    val service: LiveDataApi
        get() = lazyService.value
    /**
     * Nothing is fetched until the flow is collected, and each collection runs a fresh
     * GetConfigurationCoroutine.
     */
    fun observeSession(identifier: LiveSessionIdentifier): Flow<CompetitionState> {
        return flow { GetConfigurationCoroutine(this@LiveSessionRepository, identifier).collectTo(this) }
    }
    /**
     * The API calls run one after another, so any failing call aborts the whole load.
     */
    suspend fun loadState(clientId: String,
                          competitionType: EventCompetition.CompetitionType,
                          competitionCode: String,
                          documentCode: String): CompetitionState {
        ////////////////////////////////////////////////////////////////////////////////////////////
        // Read from server
        val configuration = service.getConfig(competitionCode, documentCode)
        val document = service.getParticipantDocument(competitionCode, documentCode)
        val pulseDto = service.getPulse(competitionCode, documentCode)
        val startListDto = service.getStartList(competitionCode, documentCode)
        // The ranking is requested only when an intermediate's raw type string matches the
        // started-race type; otherwise rankings stay empty.
        val startedPoint = configuration.intermediates.orEmpty().firstOrNull {
            it.type == PointInfo.PointType.STARTED_RACE.type
        }
        val rankingDto = startedPoint?.let {
            service.getRanking(competitionCode, documentCode, it.position.orEmpty())
        }
        val rankings = rankingDto?.items?.map { RankingRow(it) } ?: emptyList()

        ////////////////////////////////////////////////////////////////////////////////////////////
        // Watch followed athletes and countries
        val followedAthletesLD = sharedRepository.followedAthletesLive
        val followedCountriesLD = sharedRepository.followedCountriesLive

        ////////////////////////////////////////////////////////////////////////////////////////////
        // Compile data
        val teams = mutableListOf<LiveTeam>()
        // Team rows become LiveTeam objects collected in teams and are dropped from bibAthlete by
        // returning null, leaving only individual bib/IBU id pairs.
        val bibAthlete = startListDto.Results.mapNotNull { result ->
            if (result.IsTeam) {
                val nationality = result.Nat
                val flagSmall = worldDataProvider.getFlagIconResId(nationality)
                val team = LiveTeam(
                    bib = result.Bib ?: "",
                    ibuId = result.IBUId,
                    shortName = result.ShortName,
                    nationality = result.Nat,
                    flag = flagSmall,
                    followed = followedCountriesLD.map {
                        // Re-evaluated whenever the followed-countries LiveData changes; a null
                        // set counts as not followed.
                        it?.contains(result.Nat) == true
                    }
                )
                teams.add(team)
                null
            } else {
                BibIbuPair(result.Bib ?: "", result.IBUId)
            }
        }
        // associateBy keeps the last participant when two share an IBU id.
        val participantMap = document.participants.orEmpty().associateBy { it.ibuId }
        val teamMap = teams.associateBy { it.bib }
        // Start-list entries whose IBU id is missing from the participant document are skipped,
        // and the same bib links an athlete to a team.
        val participantList = bibAthlete.mapNotNull {
            val participant = participantMap[it.ibuId] ?: return@mapNotNull null
            ElnoLor(
                athlete = participant,
                bib = it.bib,
                team = teamMap[it.bib],
                worldDataProvider = worldDataProvider,
                followed = followedAthletesLD.map { ibuIds -> ibuIds?.contains(it.ibuId) == true }
            )
        }
        // Without team rows both lookup maps are empty; with them, athletes are grouped by bib and
        // linked to the team with that bib.
        val (ibuTeams, progTeams) = if (teams.isNotEmpty()) {
            val manualTeamMap = mutableMapOf<String, LiveTeam>()
            val progTeamMap = mutableMapOf<String, LiveTeam>()
            val teamAthletes = mutableMapOf<LiveTeam, MutableList<ElnoLor>>()
            participantList.groupBy { it.bib }.forEach { (bib, athletes) ->
                val team = teamMap[bib] ?: return@forEach
                athletes.forEach {
                    // The same team is indexed twice, by IBU id and by athlete code, because
                    // CompetitionState takes both maps.
                    manualTeamMap[it.ibuId] = team
                    progTeamMap[it.athleteCode] = team

                    teamAthletes.getOrPut(team) { mutableListOf() }.add(it)
                }
            }
            // Overwrites each team's athletes list with the athletes found under its bib; teams
            // with no matching athletes keep whatever list they had.
            teamAthletes.forEach { (team, list) ->
                team.athletes = list
            }
            manualTeamMap to progTeamMap
        } else {
            mapOf<String, LiveTeam>() to mapOf<String, LiveTeam>()
        }

        ////////////////////////////////////////////////////////////////////////////////////////////
        // Postprocess data
        val positionPointMap = configuration.intermediates.orEmpty().associate {
            // A missing position becomes an empty key, and duplicate positions keep the last
            // intermediate.
            it.position.orEmpty() to PointInfo(it)
        }
        // Maps intermediate labels to distances; intermediates without a label are left out.
        val distances = positionPointMap.values.mapNotNull { info ->
            info.label?.let { label ->
                label to info.distance
            }
        }.toMap()
        // The distance is the one of the intermediate whose label equals this shooting position's
        // position string, or null when none matches.
        val shootingPositionMap = configuration.shootingPositions.orEmpty().map {
            it.position.orEmpty() to ShootingPointInfo(it, distances[it.position])
        }.toMap()
        // Lookups by athlete code and by IBU id over the same participants; a duplicate key keeps
        // the last one.
        val participantCodeMap = participantList.map { it.athleteCode to it }.toMap()
        val participantIbuMap = participantList.map { it.ibuId to it }.toMap()

        ////////////////////////////////////////////////////////////////////////////////////////////
        // Load state
        val compState = CompetitionState(
            clientId = clientId,
            competitionType = competitionType,
            competitionCode = configuration.competitionCode!!,
            rsc = configuration.documentCode!!,
            shootingCount = configuration.loopCount,
            lapCount = configuration.shootingLaneCount,
            targetCount = positionPointMap.values.maxOf {
                it.order // legs: the highest leg among the points
            },
            intermediates = positionPointMap,
            shootingPositions = shootingPositionMap,
            participants = participantCodeMap,
            ibuAthletes = participantIbuMap,
            initialState = PulseEvents(pulseDto),
            startList = rankings,
            started = teams.isNotEmpty(),
            athleteIbuTeams = ibuTeams,
            athleteTeams = progTeams
        )
        ////////////////////////////////////////////////////////////////////////////////////////////
        // Add initial athlete events (startlist)
        val startedRacePoint = positionPointMap.values.find {
            // Requires a started-race point in the configuration; the !! throws
            // NullPointerException otherwise, just as the competition and document code !! above
            // do.
            it.type == PointInfo.PointType.STARTED_RACE
        }!!
        val startRace = context.getString(R.string.starlist_rowText_startedRace)
        // Seeds every participant with a synthetic started-race event marked INITIAL_DATA, so
        // rankings hold an entry before any live event arrives.
        compState.participantList.forEach {
            val id = idCounter.getAndIncrement()
            val type = RaceEvent.EventType.ATHLETE_INTERMEDIATE_EVENT
            val event = AthleteResultEvent(
                timestamp = id,
                type = type,
                athlete = it,
                message = startRace,
                resultType = ResultDisplayValue.EmptyValue(),
                place = null,
                penalties = emptyList(),
                position = startedRacePoint,
                index = 0,
                count = 0,
                isFinal = false,
                eventSource = EventSource.INITIAL_DATA
            )
            val athlete = event.athlete
            // Keyed by IBU id, so a later live event for the same athlete replaces this
            // placeholder entry.
            compState.ibuRankings[athlete.ibuId] = event
            compState.rankings[athlete.nationality] = event
        }
        return compState
    }
    /**
     * Subscribes to live timing events
     *
     * @param state Current competition state
     */
    suspend fun subscribe(identifier: LiveSessionIdentifier,
                          state: CompetitionState,
                          listener: Any): Flow<Event> {
        // The identifier and state must describe the same client and competition, or the
        // subscription is refused before any shared state changes.
        if (identifier.clientId != state.clientId) {
            throw IllegalArgumentException("Client id mismatch")
        }
        val buildEnv = sharedRepository.getBuildEnvironment()
        val currentId = identifier.current
        // In the simulator the client id stands in as the competition code, so it must equal the
        // code stored in the state.
        val competitionCode = if (buildEnv == Environment.SIMULATOR) {
            identifier.clientId
        } else {
            currentId.competitionCode
        }
        if (competitionCode != state.competitionCode) {
            throw IllegalArgumentException("Competition code mismatch")
        }
        val listeners: MutableList<Any>
        val session: LiveSession
        lock.withLock("Init") {
            // A listener list is created on first use and kept in the map, so EndSessionCoroutine
            // receives the same list object.
            listeners = listenersByIdentifier.getOrPut(identifier) {
                mutableListOf()
            }
            // Subscribing the same listener twice for one identifier throws while still holding
            // the lock, leaving the list unchanged.
            if (listener in listeners) {
                throw IllegalArgumentException("Listener is already listening")
            } else {
                listeners.add(listener)
            }
            // The session is built only for the first subscriber; later ones reuse it with its
            // original state and routing key.
            session = sessionsByIdentifier.getOrPut(identifier) {
                val initId = if (buildEnv == Environment.SIMULATOR) {
                    // The simulator needs a stored installation id for the routing key and throws
                    // if none is present.
                    sharedRepository.getInstallationId()!!
                } else {
                    ""
                }
                val senderId = currentId.routingKey(initId, buildEnv)
                LiveSession(senderId, state, buildEnv)
            }
        }
        // Mass and handicap starts use the group wording; every other start mode uses the athlete
        // wording.
        val style = if (currentId.startMode == EventCompetition.StartMode.MASS_START || currentId.startMode == EventCompetition.StartMode.HANDICAP_START) {
            messageGroup
        } else {
            messageAthlete
        }
        val appContext = EventContext(
            context = context,
            configuration = session.configuration,
            messageRank = messageRank,
            customNumberFormat = intermediateFormatter,
            messageTime = messageTime,
            messageShooting = messageShooting,
            messageAthleteInfo = style,
            worldDataProvider = worldDataProvider
        )
        val upstream = session.eventChannel
        // Each collection launches a new ListenEventsCoroutine reading the session's shared event
        // channel.
        val consumeChannel = flow { ListenEventsCoroutine(upstream, appContext, this@LiveSessionRepository, state).run(this) }
        // onCompletion runs on normal end, error or cancellation, so the listener and session are
        // released only once the returned flow has been collected.
        return consumeChannel.onCompletion { EndSessionCoroutine(this@LiveSessionRepository, listeners, listener, session, identifier).run() }
    }
    /**
     * Polls the ranking at one intermediate position of the race every 10 seconds.
     */
    fun watchRanking(state: CompetitionState, position: String): Flow<RankingResult> {
        return flow { WatchRankingCoroutine(this@LiveSessionRepository, state, position).run(this) }
    }
    /**
     * Orders by primary, then by secondary, so (1, 9) sorts before (2, 0) and (2, 3) before (2,
     * 4); equal pairs compare as 0.
     */
    class SortKey(val primary: Int, val secondary: Int): Comparable<SortKey> {
        override fun compareTo(other: SortKey): Int {
            val first = primary.compareTo(other.primary)
            return if (first != 0) {
                first
            } else {
                val second = secondary.compareTo(other.secondary)
                if (second != 0) {
                    second
                } else {
                    0
                }
            }
        }
    }
    /**
     * Carries a start-list athlete's bib, defaulting to an empty string when none is given, plus
     * the IBU id used to find the participant.
     */
    private class BibIbuPair(val bib: String, val ibuId: String)
}
