/*
 * One race's parsed averages: shooting percents, skiing gap per km, and a required date.
 */
package app.data.season

import app.country.LocalDateTimeWrapper

class PerformanceDto {
    lateinit var RaceId: String
    var ShootingPronePercentAvg: Int? = null
    var ShootingStandingPercentAvg: Int? = null
    var SkiingBehindKmAvg: String? = null
    lateinit var Date: LocalDateTimeWrapper
}
