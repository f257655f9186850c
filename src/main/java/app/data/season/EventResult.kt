/*
 * Converts a RaceDto2 into a race's result or start list, wrapping each DTO row, in order, in an
 * EventResultRow that receives the country resolver. The list kind comes from dto.isResult(), and
 * equals, hashCode and toString use the race id, kind, rows and organizer id.
 */
package app.data.season

import app.country.IocCountryResolver

class EventResult(
    dto: RaceDto2,
    worldDataProvider: IocCountryResolver,
) {
    val raceId = dto.RaceId
    /**
     * Any DTO for which isResult() returns false is treated as a start list.
     */
    val type = if (dto.isResult()) ResultListKind.RESULT else ResultListKind.START_LIST
    val results = dto.Results.map { r -> EventResultRow(r, worldDataProvider) }
    val organizerId: String = dto.SportEvt.OrganizerId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventResult) return false

        return raceId == other.raceId &&
            type == other.type &&
            results == other.results &&
            organizerId == other.organizerId
    }

    override fun hashCode(): Int {
        var result = raceId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + results.hashCode()
        result = 31 * result + organizerId.hashCode()
        return result
    }

    override fun toString(): String =
        "EventResult(id=$raceId, type=$type, results=$results, organizerId=$organizerId)"
}
