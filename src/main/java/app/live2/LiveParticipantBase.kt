package app.live2

import app.ui2.DiffItem

/**
 * An athlete result that a list shows and diffs by its id.
 */
interface LiveParticipantBase : AthleteEvent, DiffItem<LiveParticipantBase> {
    val id: Long
    val weight: Int

    override val timestamp: Long get() = id

    override fun getRank() = weight

    override fun isEquivalentTo(other: Event) = other is LiveParticipantBase && other.id == id
}
