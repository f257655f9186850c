/*
 * A list row with no data of its own, shown as ATHLETE_MORE, so any two instances count as the
 * same content.
 */
package app.feature.choices

class AthleteMoreItem(id: Int) : ListItem2(id) {
    override fun hasSameContent(other: ListItem2): Boolean {
        return true
    }

    override val viewType: RowType get() {
        return RowType.ATHLETE_MORE
    }
}
