/*
 * Holds a competition code and its participant list, both null until assigned.
 */
package app.live2

class CompetitionParticipants {
    var competitionCode:String? = null
    var participants:List<ParticipantInfo>? = null
}
