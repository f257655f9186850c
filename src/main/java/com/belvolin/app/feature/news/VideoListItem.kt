/*
 * Video row that also acts as a playback session: it stores a selected position and returns its
 * video as the session state. Its identity and content checks work like the summary row's, using
 * full video equality and the sys ID.
 */
package com.belvolin.app.feature.news

import androidx.lifecycle.MutableLiveData
import app.contentful.VideoItem
import app.ui2.PlaybackSession

class VideoListItem(
    val videoItem: VideoItem,
    val allowedVideoSysId: MutableLiveData<String?>,
) : NewsListItem,
    PlaybackSession {
    override val itemType: NewsAdapter.ItemType
        get() = NewsAdapter.ItemType.VIDEO

    override fun isSameItem(other: NewsListItem): Boolean {
        // A row of another type is never the same item.
        if (other !is VideoListItem) return false
        return videoItem == other.videoItem
    }

    override fun hasSameContent(other: NewsListItem): Boolean = other is VideoListItem && videoItem.sys.id == other.videoItem.sys.id

    /**
     * Null until setSelectedId is called.
     */
    private var position: Long? = null

    override fun setSelectedId(selectedId: Long?) {
        position = selectedId
    }

    override fun getSelectedId(): Long? = position

    override fun getState(): VideoItem = videoItem
}
