/*
 * Describes a GraphQL query for every venue announcement in one language, without the organizer
 * filter of VenueAnnouncementsForQuery, and parses the reply into Data. The fragment text matches
 * the one there, so items here also carry AnnouncementFields. Here, though, the response is read
 * through FeaturedAnnouncementCollectionAdapter. serializeVariables writes only language.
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

import app.contentful.adapters.FeaturedAnnouncementCollectionAdapter
import app.venue.AnnouncementFields

data class VenueAnnouncementsQuery(
    val language: String
) : Query<VenueAnnouncementsQuery.Data> {
    // Response adapter for the query data
    override fun adapter(): Adapter<Data> = FeaturedAnnouncementCollectionAdapter.obj(false)

    // Operation id
    override fun id(): String = "8b9c59aa87a77d4c95bcee7d96e0fd588f1e0da2431a07b267b633b1756fb90e"
    // Query document
    override fun document(): String = "query venueAnnouncements(\$language: String!) { venueAnnouncementCollection(locale: \$language) { items { __typename ...venueAnnouncement } } }  fragment venueAnnouncement on VenueAnnouncement { sys { id firstPublishedAt publishedAt } venue { name } organizerId title body notificationBody }"

    // Writes the query variables
    override fun serializeVariables(writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters) {
        // The key must match $language in the document, which passes it on as the locale argument.
        writer.name("language")
        StringAdapter.toJson(writer, customScalarAdapters, language)
    }
    override fun name(): String = "venueAnnouncements"

    override fun rootField() = queryRootField

    /**
     * Null when the reply has no venueAnnouncementCollection.
     */
    data class Data(val venueAnnouncementCollection: VenueAnnouncementCollection?) : Query.Data

    /**
     * Items are nullable one by one, so each needs a check.
     */
    data class VenueAnnouncementCollection(val items: List<Item?>)

    /**
     * typename holds the requested __typename next to the fragment fields.
     */
    data class Item(val typename: String, val venueAnnouncement: AnnouncementFields)
}
