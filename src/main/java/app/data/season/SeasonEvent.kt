/*
 * Describes one season event with its dates as Joda DateTime values. Being a data class, two
 * events with equal fields compare equal. The flag is an optional resource id.
 */
package app.data.season

import org.joda.time.DateTime

data class SeasonEvent(
    val id: String,
    val name: String,
    val description: String,
    val eventStart: DateTime,
    val eventEnd: DateTime,
    val firstCompetitionStart: DateTime,
    val flag: Int?,
    val countryName: String,
    val organizerId: String?,
    val eventType: String,
    val isCurrent: Boolean,
    val isCancelled: Boolean
) {
    /**
     * Throws NullPointerException if EventId or any of the three dates is null, turns null texts
     * into empty strings, and marks the event cancelled only when eventStatusId is 1.
     */
    constructor(dto: EventDetails, flagRes: Int?) : this(
        id = dto.EventId!!,
        name = dto.shortDescription.orEmpty(),
        description = dto.Description.orEmpty(),
        eventStart = dto.StartDate!!.dateTime,
        eventEnd = dto.EndDate!!.dateTime,
        firstCompetitionStart = dto.FirstCompetitionDate!!.dateTime,
        eventType = dto.EventClassificationId.orEmpty(),
        isCurrent = dto.isCurrent,
        isCancelled = dto.eventStatusId == 1,
        flag = flagRes,
        countryName = dto.natLong.orEmpty(),
        organizerId = dto.organizerId
    )
}
