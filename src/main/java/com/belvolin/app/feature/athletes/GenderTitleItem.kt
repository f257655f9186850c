/*
 * Gender heading row: any two such rows are the same item, changed only when titles differ.
 */
package com.belvolin.app.feature.athletes

class GenderTitleItem(val title: String) : ListItem {
    override fun getViewType() = AthletesAdapter.ViewType.ATHLETE_GENDER_TITLE

    override fun isItemSame(other: ListItem) = isViewTypeSame(other)

    override fun isContentSame(other: ListItem) = (other as GenderTitleItem).title == title
}
