package app.live2

/**
 * One poll of an athlete's details: the participant document as read, the session state it was
 * read for, and the athlete; results joins them.
 */
class EmitStep(val participant: ParticipantDto, val state: CompetitionState, val athlete: ElnoLor) {
    val results: ParticipantResults = ParticipantResults(participant, state, athlete)
}
