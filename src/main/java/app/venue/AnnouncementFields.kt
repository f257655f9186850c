/*
 * Models a GraphQL fragment of an announcement and converts it to and from Apollo's JSON reader
 * and writer. AnnouncementFields carries the six selected fields, and Sys and Venue hold the
 * nested objects. Reading loops over selectName against a fixed name list, stores each value by
 * index and stops at the first index outside the list. At the top level sys is the only required
 * field; inside it, id is the only required one. Writing emits every key in the same order, nulls
 * included, through the nested SysAdapter and VenueAdapter.
 */
package app.venue

import app.contentful.DateTimeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Fragment
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.contentful.missingField
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import org.joda.time.DateTime

/**
 * Fragment `venueAnnouncement` on VenueAnnouncement: `sys { id firstPublishedAt publishedAt }
 * venue { name } organizerId title body notificationBody`.
 */
data class AnnouncementFields(
    val sys: Sys,
    val venue: Venue?,
    val organizerId: String?,
    val title: String?,
    val body: String?,
    val notificationBody: String?,
) : Fragment.Data {
    /**
     * id is required and both timestamps are optional; the timestamps are parsed by the app's
     * DateTime scalar adapter into Joda DateTime values.
     */
    data class Sys(val id: String, val firstPublishedAt: DateTime?, val publishedAt: DateTime?)

    /**
     * name is nullable on its own, so a venue object without a name reads as Venue(null), which
     * differs from a null venue.
     */
    data class Venue(val name: String?)
}

/**
 * The fragment fields sit beside __typename in the item object, so the item adapters call
 * [readAnnouncementFields] after rewinding and [writeAnnouncementFields] after writing __typename.
 */
object AnnouncementFieldsAdapter : Adapter<AnnouncementFields> {
    /**
     * An entry's index in this list is its branch number in readAnnouncementFields, so reordering
     * the list means reordering the when branches.
     */
    val RESPONSE_NAMES = listOf("sys", "venue", "organizerId", "title", "body", "notificationBody")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnnouncementFields =
        readAnnouncementFields(reader, customScalarAdapters)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnnouncementFields) {
        writeAnnouncementFields(writer, customScalarAdapters, value)
    }

    /**
     * Each field starts as null and is filled only if its key is met; for the five optional fields
     * an unseen key simply leaves null in the result.
     */
    fun readAnnouncementFields(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnnouncementFields {
        var sys: AnnouncementFields.Sys? = null
        var venue: AnnouncementFields.Venue? = null
        var organizerId: String? = null
        var title: String? = null
        var body: String? = null
        var notificationBody: String? = null
        // The loop ends as soon as selectName returns anything other than 0 to 5.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() reads sys as a nested JSON object; unlike venue on the next line, it is
                // not wrapped in nullable.
                0 -> sys = SysAdapter.obj().fromJson(reader, customScalarAdapters)
                1 -> venue = VenueAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                2 -> organizerId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> body = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> notificationBody = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If sys never appeared in the input, it is handed to missingField under its JSON name;
        // the other fields pass through as read.
        return AnnouncementFields(
            sys = sys ?: missingField(reader, "sys"),
            venue = venue,
            organizerId = organizerId,
            title = title,
            body = body,
            notificationBody = notificationBody,
        )
    }

    /**
     * Writes only name and value pairs, with no beginObject or endObject, so the surrounding
     * object belongs to the caller.
     */
    fun writeAnnouncementFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnnouncementFields) {
        // Keys are written in RESPONSE_NAMES order, and every key appears even when its value is
        // null.
        writer.name("sys")
        SysAdapter.obj().toJson(writer, customScalarAdapters, value.sys)
        writer.name("venue")
        VenueAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.venue)
        writer.name("organizerId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.organizerId)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("body")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.body)
        writer.name("notificationBody")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.notificationBody)
    }

    object SysAdapter : Adapter<AnnouncementFields.Sys> {
        val RESPONSE_NAMES = listOf("id", "firstPublishedAt", "publishedAt")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnnouncementFields.Sys {
            var id: String? = null
            var firstPublishedAt: DateTime? = null
            var publishedAt: DateTime? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() lets a JSON null through as null; in this object only id goes
                    // through the non-null StringAdapter.
                    1 -> firstPublishedAt = DateTimeAdapter.adapter.nullable().fromJson(reader, customScalarAdapters)
                    2 -> publishedAt = DateTimeAdapter.adapter.nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // If id is absent it goes to missingField under the name id; the two timestamps may
            // stay null.
            return AnnouncementFields.Sys(id ?: missingField(reader, "id"), firstPublishedAt, publishedAt)
        }

        /**
         * This runs inside the object that obj() opens and closes around it, so it writes just its
         * three keys.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnnouncementFields.Sys) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("firstPublishedAt")
            DateTimeAdapter.adapter.nullable().toJson(writer, customScalarAdapters, value.firstPublishedAt)
            writer.name("publishedAt")
            DateTimeAdapter.adapter.nullable().toJson(writer, customScalarAdapters, value.publishedAt)
        }
    }

    object VenueAdapter : Adapter<AnnouncementFields.Venue> {
        val RESPONSE_NAMES = listOf("name")

        /**
         * Stops at the first name not in the list; with no name key the Venue is still built, with
         * name null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnnouncementFields.Venue {
            var name: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return AnnouncementFields.Venue(name)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnnouncementFields.Venue) {
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        }
    }
}
