package app.live2

/**
 * A start-list entry of the live race: an athlete (ElnoLor) or a relay team (LiveTeam).
 */
interface ParticipantSlot
