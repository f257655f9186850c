package app.live2

class ParticipantList {
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var d: List<ShootingResult>
}
