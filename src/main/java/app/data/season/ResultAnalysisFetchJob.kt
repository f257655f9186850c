/*
 * Fetches analytic results for one competition and timing type and turns each row into a
 * ResultTime keyed by the row's key, with time used for ordering and timeDisplay for showing.
 * "Lapped" rows and texts the regex cannot match get Long.MAX_VALUE, and any other text is parsed
 * with ResultTime.timeRegex into milliseconds. An answer that is not a result, or has no rows,
 * yields an empty store.
 */
package app.data.season

internal class ResultAnalysisFetchJob(
    private val repository: CompetitionRepository,
    private val competitionId: String,
    private val analysisRequest: TimingType,
) {
    suspend fun run(): ResultTimeStore {
        val results = repository.getWorldDataApi()
            .getAnalyticResults(competitionId, analysisRequest.typeId)
        return if (results.isResult() && results.Results.isNotEmpty()) {
            ResultTimeStore(
                data = results.Results.associate {
                    it.getKey() to when (val time = it.getTimeText()) {
                        // Rows without a time are placed after every timed row
                        null -> ResultTime(
                            stime = it.getSortValue(),
                            time = it.getSortValue() + 360000000L,
                            timeDisplay = "",
                            wind = null
                        )
                        "Lapped" -> ResultTime(
                            stime = it.getSortValue(),
                            time = Long.MAX_VALUE,
                            timeDisplay = time,
                            wind = it.getWind()
                        )
                        else -> {
                            // Converts the matched hours, minutes, seconds and fraction into milliseconds
                            val matchResult = ResultTime.timeRegex.find(time)
                            ResultTime(
                                stime = it.getSortValue(),
                                time = if (matchResult == null) Long.MAX_VALUE else {
                                    // The fraction's length sets its scale: one digit is tenths
                                    // (×100), two hundredths (×10), three thousandths (×1), and
                                    // any other length contributes 0. Hours and minutes fall back
                                    // to 0 when empty; seconds have no fallback. For example, with
                                    // hours 1, minutes 02, seconds 03 and fraction 45: 45×10 +
                                    // 3×1000 + 2×60000 + 1×3600000 = 3723450.
                                    matchResult.groupValues[4].length.let { tensOfValue ->
                                        (if (tensOfValue == 1) 100 else if (tensOfValue == 2) 10 else if (tensOfValue == 3) 1 else 0).let { tens ->
                                            (matchResult.groupValues[4].ifEmpty { "0" }
                                                .toLong() * tens) + matchResult.groupValues[3].toLong() * 1000 + matchResult.groupValues[2].ifEmpty { "0" }
                                                .toLong() * 1000 * 60 + matchResult.groupValues[1].ifEmpty { "0" }
                                                .toLong() * 1000 * 60 * 60
                                        }
                                    }
                                }, timeDisplay = time, wind = it.getWind()
                            )
                        }
                    }
                }
            )
        } else {
            ResultTimeStore(data = emptyMap())
        }
    }
}
