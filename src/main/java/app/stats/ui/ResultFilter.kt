package app.stats.ui

/**
 * Season, gender and cup filter for the results list.
 */
data class ResultFilter(
    val season: String,
    val gender: Gender,
    val cups: List<String>
)
