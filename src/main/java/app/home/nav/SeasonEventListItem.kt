package app.home.nav

import app.data.season.Season
import app.ui2.TabItem

/** A season as an entry of the home season drop-down; the season itself is the key. */
class SeasonEventListItem(val value: Season) : TabItem<Season> {
    override fun getKey(): Season = value

    override fun getTitle(): String = value.seasonDescription
}
