package com.belvolin.app.feature.athletes

import app.data.season.AthleteSummaryItem

/** Toggles the followed state of a search result or followed athlete. */
typealias FollowToggleFunction = (AthleteSummaryItem) -> Unit

/** Asks for the next page of search results. */
typealias LoadMoreFunction = () -> Unit

/** Follows a World Cup top athlete by ibuId. */
typealias FollowAthleteFunction = (String) -> Unit
