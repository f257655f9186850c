package app.athlete

import app.ui2.TabItem

class SeasonItem(
    val seasonId: String,
    val seasonLong: String
) : TabItem {

    /**
     * Tabs are keyed by seasonId; seasonLong is only the shown title.
     */
    override val key: Any
        get() = seasonId

    override val title: String
        get() = seasonLong
}
