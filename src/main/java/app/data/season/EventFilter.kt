/*
 * Named filter that accepts a season event when its eventType equals the id of any listed
 * EventType, so an empty type list accepts none; equality compares the name and the ordered type
 * list.
 */
package app.data.season

class EventFilter(
    override val name: String,
    val types: List<EventType>,
) : NamedEventFilter {
    override fun matches(event: SeasonEvent): Boolean {
        return types.any { it.id == event.eventType }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventFilter) return false

        return name == other.name &&
            types == other.types
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + types.hashCode()
        return result
    }

    override fun toString(): String {
        return "EventFilter(name=$name, types=$types)"
    }
}
