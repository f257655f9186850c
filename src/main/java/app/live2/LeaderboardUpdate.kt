/*
 * Converts a leaderboard DTO into ranking rows when it is constructed. Given the competition
 * context, it then builds a leaderboard event for the intermediate point found under its position.
 * Rows whose code resolves to no competitor are dropped.
 */
package app.live2

internal class LeaderboardUpdate : RaceEvent {
    val position: String
    val rows: ArrayList<RankingRow>
    val fromRank: Int
    val toRank: Int

    constructor(dto: LeaderboardDto) : super() {
        val position = dto.p
        val entries = dto.i
        val rows = ArrayList<RankingRow>(/* initialCapacity = */ entries.size)
        for (entry in entries) {
            rows.add(RankingRow(entry))
        }

        // Missing range bounds become -1, and that value is passed unchanged into the event.
        val fromRank = dto.s ?: -1
        val toRank = dto.f ?: -1

        this.position = position
        this.rows = rows
        this.fromRank = fromRank
        this.toRank = toRank
    }

    override fun buildResult(context: EventContext, timestamp: Long): Event? {
        val config = context.competition
        val pos = config.intermediates[position]
        // An unknown intermediate position yields no event at all, not an empty one.
        if (pos == null) return null
        val eventType = type

        val results = ArrayList<CompetitorResult>()
        val rows = rows
        for (r in rows) {
            val athleteCode = r.athleteCode
            // With config.started set, codes resolve through the team map; otherwise they resolve
            // through findAthlete.
            val competitor = if (config.started) {
                config.athleteTeams[athleteCode]
            } else {
                findAthlete(context, athleteCode)
            }

            // competitors that are not loaded yet are left out
            if (competitor == null) continue
            // Team slots also look up the individual athlete; other slots get a null participant.
            val participant = if (competitor is LiveTeam) {
                findAthlete(context, r.athleteCode)
            } else {
                null
            }
            results.add(CompetitorResult(competitor, participant, r.rank, r.resultType, r.penalties, r.spares))
        }
        return LeaderboardEvent(timestamp, eventType, pos, results, fromRank, toRank, eventSource)
    }

    override val type: EventType
        get() = EventType.LEADERBOARD_EVENT
}
