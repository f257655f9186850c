package live

import androidx.lifecycle.Observer
import app.live.LeaderboardPageViewModel
import app.live.LeaderboardViewModel
import app.live.LiveEventStrings
import app.live2.PointInfo.PointType

/**
 * Title of an intermediate leaderboard page: the point's name and distance, then how many results
 * arrived out of how many athletes, e.g. "Intermediate 2.5 km (12/90)".
 */
class LeaderboardTitleUpdate(
    val item: LeaderboardPageViewModel,
    val strings: LiveEventStrings,
    val leaderboard: LeaderboardViewModel,
    val receiver: (CharSequence) -> Unit,
) : Observer<Pair<Int, Int>> {
    override fun onChanged(value: Pair<Int, Int>) {
        // A count arriving after another page was selected leaves that page's title alone.
        if (leaderboard.selectedId != item.pageId) return
        val point = item.intermediate
        val name = point.label ?: when (point.type) {
            PointType.STARTED_RACE -> strings.firstLabel
            PointType.FINISHED_RACE -> strings.secondLabel
            PointType.INTERMEDIATE -> strings.thirdLabel
            PointType.RANGE_ENTER -> strings.fourthLabel
            PointType.RANGE_EXIT -> strings.fifthLabel
            PointType.EXCHANGE -> strings.sixthLabel
            PointType.OTHER -> strings.seventhLabel
        }
        // Distances are in meters and shown in km with one decimal, after a type name (the race's own label names the point).
        val distance = point.distance?.takeIf { point.label == null }?.let { " " + strings.numberFormat.format(it / 1000.0) + " km" } ?: ""
        receiver("$name$distance (${value.first}/${value.second})")
    }
}
