/*
 * Holds one athlete's or team's row from a race's start list or result list, with its fields
 * filled from JSON. The ResultBase overrides expose three of them to shared code: Result as the
 * time text, ResultOrder as the sort value and Behind as the wind note. The extension properties
 * at the end give each field a lower-camel name and read the current value every time, so later
 * changes show through. The Int fields stay -1 until they are set, and reading ShortName before it
 * is set throws.
 */
package app.data.season

import app.country.LazyDateTime

class AthleteResult : ResultBase() {
    /**
     * -1 marks an order that was not given; StartOrder and ResultOrder are only read back here,
     * never checked.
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
    lateinit var ShortName: String
    var StartInfo: String? = null
    var StartTime: LazyDateTime? = null
    var TotalTime: String? = null
    var WC: String? = null
    /**
     * Leg, the start row, lane and group, and the pursuit start distance all keep -1 when absent,
     * so readers must treat -1 as "none".
     */
    var Leg = -1
    var StartRow = -1
    var StartLane = -1
    var StartGroup = -1
    var PursuitStartDistance = -1

    override fun getTimeText(): String? = Result
    /**
     * An unset ResultOrder gives -1 here, which sorts such a row before every ranked one in
     * ascending order.
     */
    override fun getSortValue(): Int = ResultOrder
    /** The gap to the leader ("Behind") is the note shown beside the time. */
    override fun getWind(): String? = Behind
}

// The row fields as EventResultRow reads them.
val AthleteResult.name: PersonNames get() = names
/**
 * Each extension is a plain getter over the mutable field, so it returns whatever value the field
 * holds at the moment of reading.
 */
val AthleteResult.startOrder get() = StartOrder
val AthleteResult.resultOrder get() = ResultOrder
val AthleteResult.behind get() = Behind
val AthleteResult.bib get() = Bib
val AthleteResult.bibColor get() = BibColor
val AthleteResult.isTeam get() = IsTeam
val AthleteResult.irm get() = IRM
val AthleteResult.nc get() = NC
val AthleteResult.noc get() = NOC
val AthleteResult.rank get() = Rank
val AthleteResult.result get() = Result
val AthleteResult.runTime get() = RunTime
val AthleteResult.shootingTotal get() = ShootingTotal
val AthleteResult.shootings get() = Shootings
val AthleteResult.startInfo get() = StartInfo
val AthleteResult.startTime get() = StartTime
val AthleteResult.totalTime get() = TotalTime
val AthleteResult.wc get() = WC
val AthleteResult.leg get() = Leg
val AthleteResult.startRow get() = StartRow
val AthleteResult.startLane get() = StartLane
val AthleteResult.startGroup get() = StartGroup
val AthleteResult.pursuitStartDistance get() = PursuitStartDistance
