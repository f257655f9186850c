package app.feature.choices

class AthleteNoneItem(id: Int) : ListItem2(id) {
    /**
     * This row carries no data, so any two instances count as the same content.
     */
    override fun isContentSame(other: ListItem2): Boolean {
        return true
    }

    override fun getViewType(): RowType {
        return RowType.ATHLETE_NONE
    }
}
