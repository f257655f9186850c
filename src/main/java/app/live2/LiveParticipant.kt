/*
 * One athlete's row in the live shooting view. It pairs fixed race facts with a rank that
 * remembers its previous value and with LiveData holders for the UI to observe.
 */
package app.live2

import androidx.lifecycle.MutableLiveData

class LiveParticipant(
    override val id: Long,
    override val type: RaceEvent.EventType,
    override val athlete: ElnoLor,
    val startNumber: Int,
    val finished: Boolean,
    val shootingPos: ShootingPointInfo,
    rank: Int?,
    override val eventSource: EventSource
) : LiveParticipantBase {

    var previousPosition: Int? = null

    // The range lane; the pulse shooting message does not carry it, so it stays null until set.
    var lane: Int? = null

    /**
     * The constructor value bypasses this setter, so previousRank stays null until the first
     * assignment; setting 3 and then 2 leaves previousRank at 3.
     */
    var rank: Int? = rank
        set(value) {
            previousRank = field
            field = value
        }

    var previousRank: Int? = null

    /**
     * An unranked shooting position weighs 0.
     */
    override val weight: Int get() = shootingPos.rank ?: 0

    val stateData  = MutableLiveData(ShootingData(0, emptyList(), 0, 0, emptyList(), false, ShootingData.defaultSequence))
    val rankData   = MutableLiveData<Int?>(null)
    val labelData  = MutableLiveData<String?>("")
    val followedData  = MutableLiveData<Boolean>(false)

    /**
     * Both checks compare only the id, so two items with the same id always count as unchanged.
     */
    override fun hasSameContent(other: LiveParticipantBase) = other.id == id
    override fun isSameItem(other: LiveParticipantBase) = other.id == id
}
