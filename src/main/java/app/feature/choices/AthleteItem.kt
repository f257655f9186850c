/*
 * Athlete row model with a fixed key of 5. Two rows match, in identity and in content alike, only
 * when both are athlete rows with equal ibuId.
 */
package app.feature.choices

import app.live2.ElnoLor

class AthleteItem(
    val athlete: ElnoLor
) : ListItem2(key = 5) {
    override val viewType: RowType
        get() = RowType.ATHLETE

    override fun hasSameContent(other: ListItem2): Boolean = isSameItem(other)

    override fun isSameItem(other: ListItem2): Boolean =
        RowType.ATHLETE == other.viewType && (other as AthleteItem).athlete.ibuId == athlete.ibuId
}
