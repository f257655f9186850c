/*
 * A race-list row; rows of equal type count as having the same content.
 */
package com.belvolin.app.feature.race

import app.ui2.DiffItem

interface RaceItem : DiffItem<RaceItem> {
    val type: RaceAdapter.ItemType

    override fun hasSameContent(other: RaceItem): Boolean = type == other.type
}
