/*
 * Holds one followed athlete's live state in three LiveData fields that views observe: the latest
 * track event, the rank and the penalty list. The item is identified by ibuId, which is also its
 * subtitle.
 */
package app.live

import androidx.lifecycle.MutableLiveData
import app.live2.AthleteEvent
import app.live2.EventSource
import app.ui2.DiffItem

class AthleteItemModel(val ibuId: String, private val itemId: String) : LiveItem { override fun getItemId() = itemId
    val eventLiveData = MutableLiveData<AthleteEvent>()
    val rankLiveData = MutableLiveData<Int>()
    val penaltiesLiveData = MutableLiveData<List<Int>>()

    override fun getState(): LiveItemState.LiveItemStateBuilder = LiveItemState.LiveItemStateBuilder.ATHLETE

    override fun getSubtitle(): String = ibuId

    /**
     * Two items count as the same row when their subtitles are equal, which here means equal
     * ibuIds.
     */
    override fun isSameItem(other: LiveItem) = (other as LiveItem).subtitle == subtitle

    override fun hasSameContent(other: LiveItem) = equals(other as LiveItem)

    override fun updateSelection(rank: Int, penalties: List<Int>) {
        rankLiveData.value = rank
        penaltiesLiveData.value = penalties
    }

    override fun onTrackChanged(event: AthleteEvent) {
        // Events from EventSource.HISTORY are dropped, so eventLiveData only changes for events
        // from other sources.
        if (event.eventSource != EventSource.HISTORY) eventLiveData.value = event
    }
}
