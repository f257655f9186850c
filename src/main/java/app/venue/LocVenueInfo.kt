/*
 * Holds the parsed venue fragment as a tree of immutable data classes, which VenueInfoAdapter and
 * the adapters beneath it build and serialize.
 */
package app.venue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Fragment
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import app.contentful.missingField
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * heroImage is untyped because VenueInfoAdapter reads it with NullableAnyAdapter, so it holds
 * whatever JSON value the response carried.
 */
data class LocVenueInfo(
    val heroImage: Any?,
    val description: String?,
    val location: Location?,
    val eventsCollection: EventsCollection?
) : Fragment.Data {
   data class Location(
        val faqCollection: FaqCollection?
    )

    /**
     * The collection lists are non-null while their elements may be null; the collection adapters
     * keep this by going to missingField when the list key is absent.
     */
    data class FaqCollection(
        val faqItems: List<FaqItem?>,
    )

    data class FaqItem(
        val summary: String?,
        val text: String?,
    )

    data class EventsCollection(
        val eventItems: List<EventItem?>
    )

    data class EventItem(
        val internalTitle: String?,
        val eventId: String?,
        val ticketingUrl: String?
    )
}
