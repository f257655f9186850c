package com.belvolin.app.feature.athletes

class AthleteSubTitleItem(
    val title: String,
    val iconRes: Int
) : ListItem {
    override fun getViewType() = AthletesAdapter.ViewType.ATHLETE_SUB_TITLE

    override fun isItemSame(other: ListItem) = isViewTypeSame(other)

    /**
     * iconRes is ignored, so only a different title counts as changed.
     */
    override fun isContentSame(other: ListItem) = (other as AthleteSubTitleItem).title == title
}
