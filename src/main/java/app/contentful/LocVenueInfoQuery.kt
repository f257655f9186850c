/*
 * Describes a GraphQL query that looks up one venue by organizer id in a given locale and decodes
 * its hero image, description, FAQ entries and linked events. The runtime sends both variables
 * with the document, then LocVenueCollectionAdapter builds LocVenueInfoData, which nests the
 * collection, its items and each item's LocVenueInfo fragment.
 */
package app.contentful

import app.contentful.adapters.LocVenueCollectionAdapter
import app.venue.LocVenueInfo
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class LocVenueInfoQuery(
    val organizerId: String,
    val locale: String,
) : Query<LocVenueInfoQuery.LocVenueInfoData> {
    override fun id(): String = "e49fad56f9a64905e15bb87f1a5b36101a30b104d7c1ee0ead0fe0d2ff67cc78"

    override fun document(): String =
        "query locVenueInfo($" + "organizerId: String!, $" + "locale: String!) { locVenueCollection(locale: $" + "locale, where: { organizerId: $" + "organizerId } , limit: 1) { items { __typename ...locVenueInfo } } }  fragment locVenueInfo on LocVenue { heroImage description location { faqCollection { faqItems: items { summary text } } } eventsCollection { eventItems: items { internalTitle eventId ticketingUrl } } }"

    override fun name(): String = "locVenueInfo"

    override fun rootField() = queryRootField

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // Both variables are declared non-null in the document, and both are always written in
        // this order.
        writer.name("organizerId")
        StringAdapter.toJson(writer, customScalarAdapters, organizerId)
        writer.name("locale")
        StringAdapter.toJson(writer, customScalarAdapters, locale)
    }

    override fun adapter(): Adapter<LocVenueInfoData> =
        LocVenueCollectionAdapter.obj(false)

    data class LocVenueInfoData(
        val locVenueCollection: LocVenueCollection?,
    ) : Query.Data

    data class LocVenueCollection(
        val items: List<LocVenueItem?>,
    )

    data class LocVenueItem(
        val typename: String,
        val locVenueInfo: LocVenueInfo,
    )
}
