/*
 * Turns one PerformanceDto into display values: its date in UTC, a skiing score and the two
 * shooting percents.
 */
package app.data.season

import kotlin.math.max
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class PerformanceSummary(dto: PerformanceDto) {
    val date: DateTime = dto.Date.date.toDateTime(DateTimeZone.UTC)

    // 0..100 score, 20 or more behind per km gives 0
    val skiingScore = dto.SkiingBehindKmAvg?.toFloatOrNull()?.let {
        val maximumBehind = 20f
        (100f * max(0f, maximumBehind - it) / maximumBehind).toInt()
    }

    val standingPercent = dto.ShootingStandingPercentAvg

    val pronePercent = dto.ShootingPronePercentAvg
}
