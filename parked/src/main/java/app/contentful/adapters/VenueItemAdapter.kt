package app.contentful.adapters

import app.contentful.LocVenueInfoQuery
import app.venue.EventsCollectionAdapter
import app.venue.LocationAdapter
import app.venue.VenueInfoAdapter

/**
 * One venue entry: __typename and the venue fields sit side by side in the same JSON object.
 */
object VenueItemAdapter : E2.a_2<LocVenueInfoQuery.LocVenueItem> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun a(writer: I2.g_2, customScalarAdapters: E2.g_2, value: LocVenueInfoQuery.LocVenueItem) {
        writer.name("__typename")
        E2.b_2.a.a(writer, customScalarAdapters, value.typename)

        // The venue fields are written at the same level as __typename, not nested, because the
        // read side takes both from one object.
        val locVenueInfo = value.locVenueInfo
        writer.name("heroImage")
        E2.b_2.f.a(writer, customScalarAdapters, locVenueInfo.heroImage)
        writer.name("description")
        E2.b_2.d.a(writer, customScalarAdapters, locVenueInfo.description)
        writer.name("location")
        E2.b_2.b(E2.b_2.c(LocationAdapter, false)).a(writer, customScalarAdapters, locVenueInfo.location)
        writer.name("eventsCollection")
        E2.b_2.b(E2.b_2.c(EventsCollectionAdapter, false)).a(writer, customScalarAdapters, locVenueInfo.eventsCollection)
    }

    override fun b(reader: I2.f_2, customScalarAdapters: E2.g_2): LocVenueInfoQuery.LocVenueItem {
        var typename: String? = null
        while (true) {
            when (reader.V(RESPONSE_NAMES)) {
                // Only __typename is listed, so any other result ends the loop. The venue keys are
                // read after the restart below.
                0 -> typename = E2.b_2.a.b(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment fields live in the same object, so read it again from its start
        reader.X()
        // This must come after the typename loop, since the venue reader expects the object from
        // its first key.
        val locVenueInfo = VenueInfoAdapter.readVenueInfo(reader, customScalarAdapters)

        // A missing __typename is passed to E2.e_2.a with its key name instead of being stored as
        // null.
        return LocVenueInfoQuery.LocVenueItem(
            locVenueInfo = locVenueInfo,
            typename = typename ?: E2.e_2.a(reader, "__typename")
        )
    }
}
