package com.belvolin.app.feature.race

/** Matching rules shared by the single-instance race rows. */
object RaceItemDefaults {
    /** Two rows of the same ItemType count as the same row (and the same content). */
    fun areSameType(item: RaceItem, other: RaceItem): Boolean = item.type == other.type
}
