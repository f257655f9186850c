package com.belvolin.app.feature.more.eventupdates

class SectionTitleItem(
    val sectionKey: Int,
    val sectionLabel: Int?,
) : UpdateItem {
    override val type = UpdatesAdapter.ItemType.SECTION_TITLE

    override fun isSameItem(other: UpdateItem): Boolean {
        // Only a SectionTitleItem can match. A change to either field makes it a different item, not an updated
        // one.
        return other is SectionTitleItem && sectionKey == other.sectionKey && sectionLabel == other.sectionLabel
    }

    override fun hasSameContent(other: UpdateItem): Boolean {
        return areSameType(other)
    }
}
