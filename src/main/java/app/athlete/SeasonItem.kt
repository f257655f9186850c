/*
 * Presents a season as a tab item, keyed by its id and titled by its long name.
 */
package app.athlete

import app.ui2.TabItem

class SeasonItem(
    val seasonId: String,
    val seasonLong: String
) : TabItem<String> {

    override fun getKey(): String
        = seasonId

    override fun getTitle(): String
        = seasonLong
}
