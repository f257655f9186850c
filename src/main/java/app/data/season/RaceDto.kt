/*
 * Holds one race with fields named in the data's own casing; status, distance, leg count and live
 * flag are private and exposed read-only.
 */
package app.data.season

import app.country.LazyDateTime

class RaceDto {
    @JvmField
    var RaceId: String? = null
    @JvmField
    var catId: String? = null
    @JvmField
    var DisciplineId: String? = null
    @JvmField
    var ShortDescription: String? = null
    /**
     * Stays -1 when no status is set; legs default to 0 and live to false.
     */
    private var StatusId = -1
    @JvmField
    var StartTime: LazyDateTime? = null
    @JvmField
    var Location: String? = null
    private var km: String? = null
    @JvmField
    var StartMode: String? = null
    @JvmField
    var RSC: String? = null
    private var NrLegs = 0
    private var IsLive = false

    val kilometers: String?
        get() = km

    val nrLegs: Int
        get() = NrLegs

    val statusId: Int
        get() = StatusId

    val isLive: Boolean
        get() = IsLive
}
