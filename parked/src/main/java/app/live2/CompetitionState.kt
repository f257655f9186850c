package app.live2

import app.data.season.EventCompetition

/**
 * The ranking maps start empty and are filled after construction.
 */
class CompetitionState(val clientId: String, val competitionType: EventCompetition.CompetitionType, val competitionCode: String, val rsc: String, val shootingCount: Int, val lapCount: Int, val targetCount: Int, val intermediates: LinkedHashMap<String, Intermediate>,
    val shootingPositions: LinkedHashMap<String, ShootingPosition>, val participants: LinkedHashMap<String, ElnoLor>, val ibuAthletes: LinkedHashMap<String, ElnoLor>, val initialState: InitialState,
    val startList: List<Any>, val started: Boolean, val athleteIbuTeams: Map<String, LiveTeam>, val athleteTeams: Map<String, LiveTeam>)
{
    val ibuRankings = LinkedHashMap<String, Any>()
    val rankings = LinkedHashMap<String, Any>()
    /**
     * This is a view of participants.values, not a copy. It reflects later changes and keeps
     * insertion order.
     */
    val participantList: Collection<ElnoLor> = participants.values
}
