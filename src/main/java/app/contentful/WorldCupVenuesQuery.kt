/*
 * Describes a GraphQL query for the name, organizer id and country code of each venue in one
 * locale, leaving out venues tagged hideVenueList, and parses the reply into Data.
 * serializeVariables writes the single locale variable, and adapter() reads the reply through
 * VenueCollectionAdapter.
 */
package app.contentful
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import app.contentful.missingField
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import app.contentful.adapters.VenueCollectionAdapter

data class WorldCupVenuesQuery(
    val locale: String,
) : Query<WorldCupVenuesQuery.Data> {
    // Response adapter for the query data
    override fun adapter(): Adapter<Data> = VenueCollectionAdapter.obj(false)

    // Operation id
    override fun id(): String = "837751d9993b21005143afc83f4fdd7024356931b09060cb1378e660d477f55d"
    // Query document
    override fun document(): String = "query worldCupVenues(\$locale: String!) { locVenueCollection(locale: \$locale, where: { contentfulMetadata: { tags: { id_contains_none: \"hideVenueList\" }  }  } ) { items { name organizerId countryCode } } }"

    // Writes the query variables
    override fun serializeVariables(writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters) {
        // The key must match $locale as declared in document(), or the required variable is left
        // unset.
        writer.name("locale")
        StringAdapter.toJson(writer, customScalarAdapters, locale)
    }
    override fun name(): String = "worldCupVenues"

    override fun rootField() = queryRootField

    /**
     * Null when the reply has no locVenueCollection.
     */
    data class Data(val locVenueCollection: LocVenueCollection?) : Query.Data

    data class LocVenueCollection(val items: List<Item?>)

    /**
     * Every field is nullable, so a venue can arrive without a name, organizer id or country code.
     */
    data class Item(val name: String?, val organizerId: String?, val countryCode: String?)
}
