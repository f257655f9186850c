/*
 * Names the two leaderboard page kinds.
 */
package app.live

enum class LeaderboardMode {
    INTERMEDIATE,
    RANGE
}
