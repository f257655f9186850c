/*
 * Keeps three private competitor lists, all empty at construction, and exposes each read-only as
 * well as joined into one list.
 */
package app.data.season

class CompetitorGroups {
    private var WC: List<Competitor> = emptyList()
    private var IC: List<Competitor> = WC
    private var JC: List<Competitor> = IC

    val mainCompetitors: List<Competitor>
        get() = WC
    val secondaryCompetitors: List<Competitor>
        get() = IC
    val tertiaryCompetitors: List<Competitor>
        get() = JC

    /**
     * Concatenates in main, secondary, tertiary order and keeps any competitor that appears in
     * more than one list.
     */
    val allCompetitors: List<Competitor>
        get() = mainCompetitors + secondaryCompetitors + tertiaryCompetitors
}
