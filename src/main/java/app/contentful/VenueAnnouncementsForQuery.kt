/*
 * Describes a GraphQL query for venue announcements in one language, limited to a set of organizer
 * ids, and parses the reply into Data. serializeVariables writes organizers and language under the
 * names the document declares. adapter() reads venueAnnouncementCollection, and each item carries
 * the venueAnnouncement fragment fields as AnnouncementFields.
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

import app.contentful.adapters.VenueAnnouncementCollectionAdapter
import app.venue.AnnouncementFields

/**
 * language feeds the locale argument of venueAnnouncementCollection, and organizers becomes the
 * organizerId_in filter.
 */
data class VenueAnnouncementsForQuery(
    val organizers: List<String>,
    val language: String
) : Query<VenueAnnouncementsForQuery.Data> {
    // Response adapter for the query data
    override fun adapter(): Adapter<Data> =
        VenueAnnouncementCollectionAdapter.obj(false)

    // Operation id
    override fun id(): String = "29676c8e9b70827cb2f3cc4c87e23fac6d5a76ce0990e5a1351dd2b3da209edc"
    // Query document
    override fun document(): String = "query venueAnnouncementsFor(\$organizers: [String!]!, \$language: String!) { venueAnnouncementCollection(locale: \$language, where: { organizerId_in: \$organizers } ) { items { __typename ...venueAnnouncement } } }  fragment venueAnnouncement on VenueAnnouncement { sys { id firstPublishedAt publishedAt } venue { name } organizerId title body notificationBody }"

    // Writes the query variables
    override fun serializeVariables(writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters) {
        writer.name("organizers")
        // StringAdapter.list() writes a JSON array of non-null strings, matching [String!]!. For
        // organizers ["a", "b"], only announcements whose organizerId is "a" or "b" are requested.
        StringAdapter.list().toJson(writer, customScalarAdapters, organizers)
        writer.name("language")
        StringAdapter.toJson(writer, customScalarAdapters, language)
    }
    override fun name(): String = "venueAnnouncementsFor"

    override fun rootField() = queryRootField

    /**
     * Null when the reply has no venueAnnouncementCollection.
     */
    data class Data(val venueAnnouncementCollection: VenueAnnouncementCollection?) : Query.Data

    /**
     * Single entries may be null, so callers check each item.
     */
    data class VenueAnnouncementCollection(val items: List<Item?>)

    /**
     * typename holds the __typename value the query requests alongside the fragment.
     */
    data class Item(val typename: String, val venueAnnouncement: AnnouncementFields)
}
