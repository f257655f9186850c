package app.contentful

import app.contentful.adapters.VenueCollectionAdapter

/**
 * Lists venues in the locale, leaving out any entry tagged hideVenueList.
 */
data class WorldCupVenuesQuery(
    val locale: String,
) : E2.t_2<WorldCupVenuesQuery.Data> {
    // Response adapter for the query data
    override fun a(): E2.p_2<Data> = E2.b_2.c(VenueCollectionAdapter, false)

    // Operation id
    override fun b(): String = "837751d9993b21005143afc83f4fdd7024356931b09060cb1378e660d477f55d"
    // Query document
    override fun c(): String = "query worldCupVenues(\$locale: String!) { locVenueCollection(locale: \$locale, where: { contentfulMetadata: { tags: { id_contains_none: \"hideVenueList\" }  }  } ) { items { name organizerId countryCode } } }"

    // Writes the query variables
    override fun d(writer: I2.g_2,
        customScalarAdapters: E2.g_2) {
        // Must match $locale in the query document.
        writer.name("locale")
        E2.b_2.a.a(writer, customScalarAdapters, locale)
    }
    override fun name(): String = "worldCupVenues"

    data class Data(val locVenueCollection: LocVenueCollection?) : E2.q_2.a_2

    data class LocVenueCollection(val items: ArrayList<Item>)

    /**
     * Every field is nullable, so callers must handle a missing name, organizerId or countryCode.
     */
    data class Item(val name: String?, val organizerId: String?, val countryCode: String?)
}
