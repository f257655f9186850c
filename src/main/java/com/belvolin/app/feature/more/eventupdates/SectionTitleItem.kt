package com.belvolin.app.feature.more.eventupdates

class SectionTitleItem(
    val sectionKey: Int,
    val sectionLabel: Int?,
) : UpdateItem {
    override val type = UpdatesAdapter.ItemType.SECTION_TITLE

    override fun isSameItem(other: UpdateItem): Boolean {
        // The cast assumes `other` is a SectionTitleItem, and any other type throws
        // ClassCastException. A change to either field makes it a different item, not an updated
        // one.
        return sectionKey == (other as SectionTitleItem).sectionKey && sectionLabel == other.sectionLabel
    }

    override fun hasSameContent(other: UpdateItem): Boolean {
        return areSameType(other)
    }
}
