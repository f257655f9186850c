/*
 * Start-list topic row that matches only the same instance, as equals is inherited.
 */
package com.belvolin.app.feature.race

class StartTopicItem : RaceItem {
    override val type = RaceAdapter.ItemType.START_LIST_TOPIC

    override fun isSameItem(other: RaceItem): Boolean = equals(other)
}
