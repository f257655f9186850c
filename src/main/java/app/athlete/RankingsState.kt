package app.athlete

import app.data.season.SeasonEntry

// Rankings shown on the athlete profile
class RankingsState(
    val rankings: List<SeasonEntry>,
    val showAll: Boolean,
) {
    /**
     * No-argument form: an empty ranking list with nothing more to show.
     */
    constructor() : this(emptyList(), false)
}
