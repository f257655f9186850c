package app.data.season

/**
 * A named choice that selects events of the season, e.g. one event type or all of them.
 */
interface NamedEventFilter {
    val name: String

    fun matches(event: SeasonEvent): Boolean
}
