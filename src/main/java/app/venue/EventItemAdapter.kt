/*
 * Converts a single event entry between JSON and LocVenueInfo.EventItem, whose three string fields
 * are all optional. fromJson accepts the fields in any order by matching each key against
 * RESPONSE_NAMES, and toJson writes them back in list order. Neither method opens or closes the
 * surrounding object; the obj(false) wrapper in EventsCollectionAdapter does that.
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

object EventItemAdapter : Adapter<LocVenueInfo.EventItem> {
    /**
     * Order matters here: selectName returns a key's position in this list, so branches 0, 1 and 2
     * in fromJson must stay in step with it.
     */
    val RESPONSE_NAMES = listOf("internalTitle", "eventId", "ticketingUrl")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LocVenueInfo.EventItem {
        var internalTitle: String? = null
        var eventId: String? = null
        var ticketingUrl: String? = null
        // selectName skips unknown keys. A key that appears twice keeps its last value, and a key
        // that never appears stays null. When selectName returns -1 at the end of the object, the
        // else branch builds the item.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> internalTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> eventId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> ticketingUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return LocVenueInfo.EventItem(
                    internalTitle = internalTitle,
                    eventId = eventId,
                    ticketingUrl = ticketingUrl
                )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LocVenueInfo.EventItem
    ) {
        // All three keys are always written, nulls included, so an item read with missing keys
        // comes back out with explicit nulls.
        writer.name("internalTitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.internalTitle)
        writer.name("eventId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.eventId)
        writer.name("ticketingUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.ticketingUrl)
    }

}
