package app.athlete

import app.data.season.SeasonEntry

// Rankings shown on the athlete profile
class RankingsState(
    val rankings: List<SeasonEntry>,
    val isLoading: Boolean,
) {
    /**
     * No-argument form: an empty ranking list that is not loading.
     */
    constructor() : this(emptyList(), false)
}
