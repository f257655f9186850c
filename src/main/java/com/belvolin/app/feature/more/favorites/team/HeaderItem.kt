/*
 * Header entry of the team list, drawn with the MAIN_TITLE view type; it matches any other
 * MAIN_TITLE item in identity and content.
 */
package com.belvolin.app.feature.more.favorites.team

import com.belvolin.app.feature.more.favorites.team.TeamListItem.Defaults.isSameType

class HeaderItem : TeamListItem{
    override val itemType get() = TeamsAdapter.ViewType.MAIN_TITLE
    override fun isSameItem(other: TeamListItem): Boolean = isSameType(other)
    override fun hasSameContent(other: TeamListItem): Boolean = isSameType(other)
}
