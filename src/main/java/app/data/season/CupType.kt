/*
 * Lists the cup types, each holding four string resource ids: the cup title, its short title, the
 * athlete's team title and the athlete's cup ranking title.
 */
package app.data.season
import com.belvolin.app.R

enum class CupType(
    val cupTitle: Int,
    val cupShortTitle: Int,
    val athleteTeamTitle: Int,
    val athleteCupRankingTitle: Int
) {
    WORLD_CUP(
        R.string.biointentservice_cup_title,
        R.string.chart_ranking_trend_headline,
        R.string.team_detail_team,
        R.string.team_detail_cup_ranking
    ),
    IBU_CUP(
        R.string.dot_separator,
        R.string.coachgroup_title,
        R.string.military_hints,
        R.string.biointentservice_military_title
    ),
    /**
     * Both cup titles are 0, which names no string resource.
     */
    OLYMPIC(
        0,
        0,
        R.string.misc_cup_name,
        R.string.biointentservice_cup_athlete_title
    ),
    JUNIOR_WORLD_CUP(
        R.string.disciplines_cup_athlete_ranking_event_name,
        R.string.event_hints,
        R.string.fragment_result_cup_ranking,
        R.string.biomenufragment_bio
    )
}
