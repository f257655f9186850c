/*
 * One leaderboard line: slot, optional participant, rank, display value, penalty and spare lists.
 */
package app.live2

import app.live.ResultDisplayValue

class CompetitorResult(
        val competitor: ParticipantSlot,
        val participant: ElnoLor?,
        val rank: Int,
        val resultType: ResultDisplayValue,
        val penalties: List<Int>,
        val spares: List<Int>
)
