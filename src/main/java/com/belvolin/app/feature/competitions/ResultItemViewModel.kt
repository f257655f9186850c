package com.belvolin.app.feature.competitions

import androidx.lifecycle.MutableLiveData
import app.data.season.EventCompetition.CompetitionType
import app.data.season.EventResultRow
import app.data.season.ResultTime
import app.person.RaceSection
import com.belvolin.app.feature.race.RaceAdapter
import com.belvolin.app.feature.race.RaceItem
import org.joda.time.DateTime

/** What an athlete or team row shows for the selected result category: value, time or gap, and position. */
data class RaceResult(val label: String?, val time: String?, val position: Int?)

/**
 * One start-list or result-list row of the race screen (athlete or team), with the split-time
 * analysis of its athlete and whether the athlete or nation is followed.
 */
class ResultItemViewModel(
    val row: EventResultRow,
    override val type: RaceAdapter.ItemType,
    val raceType: CompetitionType?,
    val startTime: DateTime,
    val shootingTime: ResultTime?,
    val runningTime: ResultTime?,
    isFollowed: Boolean,
    private val onVisibilityChanged: () -> Unit
) : RaceItem {
    /** The values shown for the selected category; finish list first. */
    val result = MutableLiveData<RaceResult>().apply { value = resultFor(RaceSection.FINISH_LIST) }
    val flagged = MutableLiveData(isFollowed)
    /** Set only for followed rows, which get the highlight background. */
    val highlight = MutableLiveData<Boolean>().apply { if (isFollowed) value = true }
    /** For a team row: whether its leg rows show; null counts as shown. */
    val visibleLive = MutableLiveData<Boolean>()
    /** The team row a relay leg row belongs to. */
    var anchor: ResultItemViewModel? = null

    /** Relay legs share the bib of their team, so they group under it. */
    val groupKey: String get() = row.bib ?: row.uniqueKey
    /** Rows without a result show no shooting details. */
    val isPrimary: Boolean get() = row.result.isNullOrEmpty()
    /** True when the row finished at or ahead of its start position. */
    val isPositive: Boolean get() = (row.rank?.trimEnd('.')?.toIntOrNull() ?: Int.MAX_VALUE) <= row.startOrder

    fun setCategory(section: RaceSection) {
        result.value = resultFor(section)
    }

    fun setVisible(visible: Boolean) {
        visibleLive.value = visible
        onVisibilityChanged()
    }

    private fun resultFor(section: RaceSection): RaceResult? {
        val rank = row.rank?.trimEnd('.')?.toIntOrNull()
        return when (section) {
            RaceSection.FINISH_LIST -> if (row.result == null && row.irm == null) null else RaceResult(row.irm ?: row.result, row.behind, rank)
            RaceSection.SHOOTING -> shootingTime?.let { RaceResult(it.timeDisplay, it.wind, it.stime) }
            RaceSection.SKIING -> runningTime?.let { RaceResult(it.timeDisplay, it.wind, it.stime) }
        }
    }

    override fun isSameItem(other: RaceItem): Boolean = other is ResultItemViewModel && other.row.uniqueKey == row.uniqueKey && other.type == type

    override fun hasSameContent(other: RaceItem): Boolean = other is ResultItemViewModel && other.row == row && other.flagged.value == flagged.value
}
