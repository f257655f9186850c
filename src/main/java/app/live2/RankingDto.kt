/*
 * Ranking response: an intermediate position code and its leaderboard entries.
 */
package app.live2

class RankingDto {
    lateinit var pos: String
    lateinit var items: List<LeaderboardEntryDto>
}
