package sorting

import app.ui.PendingTextHolder

/** Orders venues alphabetically by place name, then by country code. */
class VenueComparator : Comparator<PendingTextHolder> {
    override fun compare(a: PendingTextHolder, b: PendingTextHolder): Int =
        compareValuesBy(a, b, { it.city.lowercase() }, { it.countryCode })
}
