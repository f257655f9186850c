/*
 * Holds one event's descriptive fields and dates. Several backing fields are private and reachable
 * only through read-only getters, while the rest stay publicly mutable; EventStatusId starts at -1
 * and IsCurrent at false.
 */
package app.data.season

import app.country.LazyDateTime

class EventDetails {
    private var EventStatusId = -1
    val eventStatusId: Int
        get() = EventStatusId

    var Description: String? = null
    var EndDate: LazyDateTime? = null
    var EventId: String? = null
    var FirstCompetitionDate: LazyDateTime? = null
    var StartDate: LazyDateTime? = null
    private var ShortDescription: String? = null
    var EventClassificationId: String? = null
    private var IsCurrent = false
    private var Nat: String? = null
    private var NatLong: String? = null
    private var OrganizerId: String? = null

    val isCurrent: Boolean
        get() = IsCurrent

    val shortDescription: String?
        get() = ShortDescription

    val nat: String?
        get() = Nat

    val natLong: String?
        get() = NatLong

    val organizerId: String?
        get() = OrganizerId
}
