package app.live

import androidx.lifecycle.LiveData

/**
 * A row of an individual-race leaderboard page: rank, bib, name (HTML), nation, result text and the
 * penalties per shooting. The rank becomes the tracked index; not enabled, so it shows as a result row.
 */
class AthleteResultItem(
    val ibuId: String,
    rank: Int,
    val bib: String,
    val name: String,
    val nationality: String,
    val time: String,
    val penalties: List<Int>,
    val following: LiveData<Boolean>
) : TrackedItem(false, rank, following)
