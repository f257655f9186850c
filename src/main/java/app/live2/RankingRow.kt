/*
 * Parses one leaderboard entry into rank, athlete code, display value and penalty and spare lists.
 */
package app.live2

import app.live.ResultDisplayValue

class RankingRow(dto: LeaderboardEntryDto) {
    val rank: Int
    val athleteCode: String
    val resultType: ResultDisplayValue
    val penalties: List<Int>
    val spares: List<Int>

    init {
        val rank1 = dto.r
        // field "b" holds the bib, field "a" the athlete code
        val bib = dto.b
        val athleteCode = dto.a

        // A null parse result throws NullPointerException here.
        resultType = ResultDisplayValue.Factory.parse(dto.r, dto.t, dto.d)!!

        // Absent lists become empty, so callers never see null.
        penalties = dto.m ?: emptyList()
        spares = dto.q ?: emptyList()

        this.rank = rank1
        this.athleteCode = athleteCode
    }
}
