/*
 * Base for lane rows in diffing: items match when equal, and count as the same content when the
 * enabled flag and index agree, regardless of isFollowing.
 */
package app.live

import androidx.lifecycle.LiveData
import app.ui2.DiffItem

abstract class TrackedItem(val enabled: Boolean, val index: Int, val isFollowing: LiveData<Boolean>) :
    DiffItem<TrackedItem> {
    final override fun isSameItem(other: TrackedItem): Boolean {
        return this == other
    }

    final override fun hasSameContent(other: TrackedItem): Boolean {
        return other.enabled == enabled && other.index == index
    }
}
