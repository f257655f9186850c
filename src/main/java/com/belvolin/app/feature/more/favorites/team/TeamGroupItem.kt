/*
 * Row of team flags for the TEAM_FLAG_SET view type. Identity compares the two flag lists id by
 * id, in order. Content compares only flagSetId, so groups holding the same teams under different
 * flagSetId values count as changed.
 */
package com.belvolin.app.feature.more.favorites.team

import app.favorites.TeamSlot as TeamModel

/**
 * [TeamListItem] which renders flags in group.
 */
class TeamGroupItem(val flagSetId: Int, val flags: List<TeamModel>) : TeamListItem {

    override val itemType get() = TeamsAdapter.ViewType.TEAM_FLAG_SET


    override fun isSameItem(other: TeamListItem): Boolean {
        return other is TeamGroupItem && other.flags.size == flags.size && other.flags.zip(flags)
            .all { (a, b) -> a.id == b.id }
    }
    override fun hasSameContent(other: TeamListItem): Boolean {
        return other is TeamGroupItem && other.flagSetId == flagSetId
    }
}
