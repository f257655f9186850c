package com.belvolin.app.feature.onboarding.valvobex

/** The fixed rows of the favourite athletes list around the country sections. */
sealed class ValvoBexHeader(label: String) : ValvoBexItem(label) {

    /** The screen's title row. */
    object TopAthletesHeader : ValvoBexHeader("Title") {
        override val viewType: AthleteAdapter.ViewType = AthleteAdapter.ViewType.VIEW_TITLE
    }

    /** The spacer row that opens and closes the country sections. */
    object CountryHeader : ValvoBexHeader("Background") {
        override val viewType: AthleteAdapter.ViewType = AthleteAdapter.ViewType.BACKGROUND_TOP_ITEM
    }
}
