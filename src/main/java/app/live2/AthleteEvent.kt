package app.live2

/**
 * A result about one athlete; the repository keeps the latest one per athlete and per nation.
 */
interface AthleteEvent : Event {
    val athlete: ElnoLor

    /** Orders athlete results along the course. */
    fun getRank(): Int
}
