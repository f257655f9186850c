/*
 * Holds the ranking list for one intermediate point of a live leaderboard page. onConfigChanged
 * starts a restartable job that collects repository rankings and turns each emission into list
 * items. Errors from the flow are reported into the shared error LiveData, and collection keeps
 * nothing else. onStart stops that job and shows placeholder, so the next onConfigChanged starts
 * collection again. resultCount keeps the highest count of non-status results seen.
 */
package app.live

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import app.country.HtmlNames.formatNameWithShort
import app.util.ErrorReporter.report as reportError
import app.live2.CompetitionState
import app.live2.LiveSessionRepository
import app.live2.PointInfo
import app.live2.RankingRow
import app.state.WrappedError
import app.ui2.RestartableJob as JobHolder
import kotlinx.coroutines.flow.catch

class LeaderboardPageViewModel(
    val intermediate: PointInfo,
    private val viewModelScope: CoroutineScope,
    private val error: MutableLiveData<WrappedError>,
    private val liveRepository: LiveSessionRepository
) : PageItem(intermediate.position) {

    var isExpanding: Boolean = false
    var placeholder = listOf<TrackedItem>()
    val items = MutableLiveData<List<TrackedItem>>()
    val resultCount = MutableLiveData(0 to 0)
    val expandJob = JobHolder()

    override fun onStart() {
        expandJob.stop()
        isExpanding = false
        items.value = placeholder
    }

    override fun onConfigChanged(conf: CompetitionState) {
        // isExpanding stays true until onStart, so a config change while the job runs is ignored.
        // After the job ends, the next change restarts it.
        if (isExpanding && expandJob.isActive()) return
        isExpanding = true
        expandJob.restart(viewModelScope) {
            liveRepository.watchRanking(conf, intermediate.position)
                .catch { reportError(it, liveData = error) }
                .collect { applyItems(conf, it.rows) }
        }
    }

    /**
     * INTERMEDIATE is the view type for this page.
     */
    override fun getViewType() = LeaderboardMode.INTERMEDIATE

    /**
     * Rows whose athlete code is missing from conf.participants are dropped.
     */
    fun applyItems(conf: CompetitionState, items: List<RankingRow>) {
        // Relay rows become AthleteItem with team data when the athlete has a team, and athlete
        // data otherwise. Other competitions give AthleteResultItem.
        this.items.value = items.mapNotNull {
            val athlete = conf.participants[it.athleteCode] ?: return@mapNotNull null
            val textResult = it.resultType.getDisplayText(null)
            val plateItem = athlete.team
            if (conf.competitionType.isRelay) {
                // With penalties [1,2,3] and spares [0,1], pairs is (1,0),(2,1),(1,0). Two empty
                // lists give the single pair (null,null).
                val misses = it.penalties
                val misses2 = it.spares
                // A missing distance shows as 0.
                val distance = intermediate.distance ?: 0
                // zip stops at the shorter of misses and rounds. One extra pair, the first of
                // each full list, is then appended.
                val pairs = misses.zip(misses2) + Pair(misses.firstOrNull(), misses2.firstOrNull())
                if (plateItem != null) {
                    AthleteItem(
                        athlete.ibuId,
                        it.rank,
                        distance,
                        plateItem.shortName,
                        athlete.nationality,
                        plateItem.flag,
                        textResult,
                        pairs,
                        plateItem.followed
                    )
                } else AthleteItem(
                    athlete.ibuId,
                    it.rank,
                    distance,
                    athlete.shortName,
                    athlete.nationality,
                    athlete.countryId,
                    textResult,
                    pairs,
                    athlete.followed
                )
            } else AthleteResultItem(
                athlete.ibuId,
                it.rank,
                athlete.bib,
                formatNameWithShort(athlete.familyName, athlete.shortName),
                athlete.nationality,
                textResult,
                it.penalties,
                athlete.followed
            )
        }
        // Only the first value grows, and second is kept. The count uses every incoming row,
        // including rows dropped above for a missing participant. With prev (5,20), a count of 4
        // leaves (5,20), and 7 gives (7,20).
        resultCount.value?.let { prev ->
            val count = items.count { it.resultType !is ResultDisplayValue.StatusValue }
            if (count > prev.first) resultCount.value = count to prev.second
        }
    }
}
