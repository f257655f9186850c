/*
 * Holds the icon topic row of the home list, whose observable title the home view model sets
 * before the list is rebuilt.
 */
package com.belvolin.app.feature.home

import androidx.lifecycle.MutableLiveData
import com.belvolin.app.feature.home.HomeAdapter.ItemType

class IconTopic : HomeItem {
    val title = MutableLiveData("")

    override fun getItemType(): ItemType = ItemType.TOPIC_WITH_ICON

    override fun isSameItem(other: HomeItem): Boolean = super.isSameItem(other)

    /**
     * Equality is by class only, so all instances compare equal.
     */
    override fun equals(other: Any?) = if (this === other) {
        true
    } else if (javaClass != other?.javaClass) {
        false
    } else {
        true
    }

    override fun hashCode() = javaClass.hashCode()
}
