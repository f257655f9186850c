package app.live

import androidx.lifecycle.MutableLiveData
import scope.CoroutineScopeHolder
import app.country.formatNameWithShort
import app.core.reportError
import app.live2.CompetitionState
import app.live2.LiveSessionRepository
import app.live2.PointInfo
import app.live2.RankingRow
import app.state.WrappedError
import app.ui2.JobHolder
import kotlinx.coroutines.flow.catch

/**
 * One page of the leaderboard pager for a single intermediate point. The page position comes from
 * intermediate.position.
 */
class LeaderboardPageViewModel(
    val intermediate: PointInfo,
    private val viewModelScope: CoroutineScopeHolder,
    private val error: MutableLiveData<WrappedError>,
    private val liveRepository: LiveSessionRepository
) : PageItem(intermediate.position) {

    private var isExpanding: Boolean = false
    var placeholder = listOf<TrackedItem>()
    val items = MutableLiveData<List<TrackedItem>>()
    val resultCount = MutableLiveData(0 to 0)
    private val expandJob = JobHolder()

    /**
     * Stops any running watch and clears the flag, so the next onConfigChanged always starts a
     * fresh collection. The placeholder list shows until rows arrive.
     */
    override fun onStart() {
        expandJob.stop()
        isExpanding = false
        items.value = placeholder
    }

    override fun onConfigChanged(conf: CompetitionState) {
        // A new config is ignored while a watch is still running, so the collector keeps the
        // config it started with. Once the job has ended, the next config starts a new one.
        if (isExpanding && expandJob.isActive()) return
        isExpanding = true
        expandJob.restart(viewModelScope) {
            liveRepository.watchRanking(conf, position)
                .catch { reportError(it, errorLiveData = error) }
                .collect { applyItems(conf, it.items) }
        }
    }

    override fun getViewType() = LeaderboardMode.INTERMEDIATE

    /**
     * Rows whose ibuId is missing from conf.athletes are dropped.
     */
    fun applyItems(conf: CompetitionState, items: List<RankingRow>) {
        this.items.value = items.mapNotNull {
            val athlete = conf.athletes[it.ibuId] ?: return@mapNotNull null
            val textResult = it.status.getDisplayText(null)
            val plateItem = athlete.entry
            if (conf.showPlate) {
                val misses = it.misses
                val misses2 = it.rounds
                // Rows for points without a distance show 0.
                val distance = intermediate.distance ?: 0
                // zip stops at the shorter of misses and rounds. One extra pair, built by W9.y_2.P
                // from both full lists, is then appended.
                val pairs = misses.zip(misses2) + Pair(W9.y_2.P(misses), W9.y_2.P(misses2))
                if (plateItem != null) {
                    AthleteItem(
                        athlete.ibuId,
                        it.place,
                        distance,
                        plateItem.name,
                        athlete.nationality,
                        plateItem.number,
                        textResult,
                        pairs,
                        plateItem.followed
                    )
                } else AthleteItem(
                    athlete.ibuId,
                    it.place,
                    distance,
                    athlete.shortName,
                    athlete.nationality,
                    athlete.number,
                    textResult,
                    pairs,
                    athlete.followed
                )
            } else AthleteResultItem(
                athlete.ibuId,
                it.place,
                athlete.bib,
                formatNameWithShort(athlete.firstName, athlete.shortName),
                athlete.nationality,
                textResult,
                it.misses,
                athlete.followed
            )
        }
        // resultCount.first only grows, and second is never changed. It counts incoming rows
        // without a status value, including rows dropped above. For example, a previous (5, 0) and
        // a new count of 3 stay (5, 0).
        resultCount.value?.let { prev ->
            val count = items.count { it.status !is ResultDisplayValue.StatusValue }
            if (count > prev.first) resultCount.value = count to prev.second
        }
    }
}
