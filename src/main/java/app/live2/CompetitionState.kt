/*
 * Bundles one competition's fixed setup from the constructor with two mutable ranking maps keyed
 * by string. The setup covers type, counts, points, participants, teams, start list and initial
 * pulse events.
 */
package app.live2

import app.data.season.EventCompetition

class CompetitionState(val clientId: String, val competitionType: EventCompetition.CompetitionType, val competitionCode: String, val rsc: String, val shootingCount: Int, val lapCount: Int, val targetCount: Int, val intermediates: Map<String, PointInfo>,
    val shootingPositions: Map<String, ShootingPointInfo>, val participants: Map<String, ElnoLor>, val ibuAthletes: Map<String, ElnoLor>, val initialState: PulseEvents,
    val startList: List<RankingRow>, val started: Boolean, val athleteIbuTeams: Map<String, LiveTeam>, val athleteTeams: Map<String, LiveTeam>)
{
    /**
     * LinkedHashMap keeps insertion order, so iterating either rankings map follows the order
     * entries were put in.
     */
    val ibuRankings = LinkedHashMap<String, AthleteEvent>()
    val rankings = LinkedHashMap<String, AthleteEvent>()
    val participantList: Collection<ElnoLor> = participants.values
}
