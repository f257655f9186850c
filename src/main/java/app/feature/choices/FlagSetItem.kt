/*
 * List row that holds a group of flags.
 */
package app.feature.choices

class FlagSetItem(
    key: Int,
    val flags: List<FlagItem>
) : ListItem2(key) {
    override val viewType: RowType
        get() = RowType.FLAG_SET

    /**
     * Content matches only when both lists have the same length and the same country codes in the
     * same order. Selection state is ignored, and [A, B] and [B, A] count as different.
     */
    override fun hasSameContent(other: ListItem2): Boolean {
        other as FlagSetItem
        val f2 = other.flags
        if (f2.size == flags.size) {
            val zipped =
            flags.zip(f2)
                .all { it.first.countryCode == it.second.countryCode }
            return zipped
        }
        return false
    }
}
