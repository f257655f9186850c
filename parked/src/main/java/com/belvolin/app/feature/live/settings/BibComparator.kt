/*
 * Orders athlete entries by their precomputed bibs; an entry missing from the map gets null and
 * sorts first.
 */
package com.belvolin.app.feature.live.settings

import live.AthleteEntry
import live.LiveRepository

internal class BibComparator(private val map: Map<AthleteEntry, LiveRepository.Bib>) : Comparator<AthleteEntry> {
    override fun compare(left: AthleteEntry, right: AthleteEntry): Int {
        return compareValues(map[left], map[right])
    }
}
