package app.data.season

import app.country.LazyDateTime

class AthleteResult : ResultBase() {
    /**
     * -1 marks a number that was not set.
     */
    var StartOrder = -1
    var ResultOrder = -1
    var Behind: String? = null
    var Bib: String? = null
    var BibColor: String? = null
    var IsTeam: Boolean = false
    var IRM: String? = null
    var NC: String? = null
    var NOC: String? = null
    var Rank: String? = null
    var Result: String? = null
    var RunTime: String? = null
    var ShootingTotal: String? = null
    var Shootings: String? = null
    /**
     * ShortName is the only required field; it throws on read if unset.
     */
    lateinit var ShortName: String
    var StartInfo: String? = null
    var StartTime: LazyDateTime? = null
    var TotalTime: String? = null
    var WC: String? = null
    var Leg = -1
    var StartRow = -1
    var StartLane = -1
    var StartGroup = -1
    var PursuitStartDistance = -1
}
