/*
 * Parses each raw pulse event as an INITIAL_DATA RaceEvent and drops those the factory rejects.
 */
package app.live2

class PulseEvents(dto: PulseDto) {
    val events: ArrayList<RaceEvent>

    init {
        events = dto.latestEvents.mapNotNull { ev ->
            RaceEvent.RaceEventFactory.parse(ev.asJsonObject, EventSource.INITIAL_DATA)
        }.toCollection(ArrayList())
    }
}
