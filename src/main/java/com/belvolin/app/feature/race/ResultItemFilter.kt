package com.belvolin.app.feature.race

import com.belvolin.app.feature.competitions.ResultItemViewModel

/** Accepts the rows the race list shows: those that name an athlete or a team. */
class ResultItemFilter : (ResultItemViewModel) -> Boolean {
    override fun invoke(item: ResultItemViewModel): Boolean =
        item.row.familyName.isNotBlank() || item.row.givenName.isNotBlank() || item.row.nat.isNotBlank()
}
