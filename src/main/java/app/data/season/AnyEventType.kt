/*
 * A named event filter whose match test accepts every event.
 */
package app.data.season

internal data class AnyEventType(override val name: String) : NamedEventFilter {
    override fun matches(event: SeasonEvent) = true
}
