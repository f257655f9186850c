package app.live2

class ParticipantList {
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var d: List<ShootingResult>

    /** The message entries, each with its time ("t") and event payload ("m"). */
    val teams: List<ShootingResult> get() = d
}
