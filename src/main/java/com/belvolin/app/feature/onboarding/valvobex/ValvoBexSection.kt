/*
 * A TEAM row that holds a nationality, also used as its label, and that cup roster's members.
 */
package com.belvolin.app.feature.onboarding.valvobex

import app.data.season.CupRoster

class ValvoBexSection(
    val nationality: String,
    val teamMembers: List<CupRoster.CupMember>,
) : ValvoBexItem(nationality) {

    override val viewType: AthleteAdapter.ViewType = AthleteAdapter.ViewType.TEAM
}
