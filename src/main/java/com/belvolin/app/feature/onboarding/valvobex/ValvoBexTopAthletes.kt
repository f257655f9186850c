/*
 * A TOP_ATHLETE row that holds athlete summaries under the fixed label "Top athlete".
 */
package com.belvolin.app.feature.onboarding.valvobex

import app.data.season.AthleteSummary

class ValvoBexTopAthletes(
    val topAthletes: List<AthleteSummary>,
) : ValvoBexItem(label = "Top athlete") {

    override val viewType: AthleteAdapter.ViewType = AthleteAdapter.ViewType.TOP_ATHLETE
}
