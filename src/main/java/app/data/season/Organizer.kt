/*
 * Converts an OrganizerDto2 into a venue record, using "" for a missing description and passing
 * the same id to every SeasonEvent.
 */
package app.data.season

data class Organizer(
    val organizerId: String,
    val venueName: String,
    val nat: String,
    val events: ArrayList<SeasonEvent>
) {

    constructor(dto: OrganizerDto2, id: Int) : this(
        organizerId = dto.OrganizerId,
        venueName = dto.description ?: "",
        nat = dto.Nat,
        events = dto.events.mapTo(ArrayList()) { SeasonEvent(it, id) }
    )

}
