/*
 * A header row whose identity and content checks both compare only type, so any two TitleItems
 * match.
 */
package com.belvolin.app.feature.more.eventupdates

class TitleItem : UpdateItem {
    override val type = UpdatesAdapter.ItemType.TITLE

    override fun isSameItem(other: UpdateItem): Boolean {
        return areSameType(other)
    }

    override fun hasSameContent(other: UpdateItem): Boolean {
        return areSameType(other)
    }
}
