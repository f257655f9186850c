package app.contentful.adapters

import app.contentful.RaceHighlightsVideoQuery
import app.venue.ItemsAdapter

/**
 * Maps a whole highlights collection: __typename plus the video items, both taken from one object.
 */
object CldVideoItemAdapter : E2.a_2<RaceHighlightsVideoQuery.RaceHighlightsCollection> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun a(writer: I2.g_2, customScalarAdapters: E2.g_2, value: RaceHighlightsVideoQuery.RaceHighlightsCollection) {
        writer.name("__typename")
        E2.b_2.a.a(writer, customScalarAdapters, value.typename)
        // The items are written straight after __typename in the same object, matching the restart
        // on the read side.
        ItemsAdapter.writeItems(writer, customScalarAdapters, value.videoItems)
    }

    override fun b(reader: I2.f_2, customScalarAdapters: E2.g_2): RaceHighlightsVideoQuery.RaceHighlightsCollection {
        var typename: String? = null
        while (true) {
            when (reader.V(RESPONSE_NAMES)) {
                0 -> typename = E2.b_2.a.b(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment fields live in the same object, so read it again from its start
        reader.X()
        // This must come after the restart so readItems sees every key of the object.
        val videoItems = ItemsAdapter.readItems(reader, customScalarAdapters)

        // A missing __typename is routed to E2.e_2.a rather than stored.
        return RaceHighlightsVideoQuery.RaceHighlightsCollection(
            videoItems = videoItems,
            typename = typename ?: E2.e_2.a(reader, "__typename")
        )
    }
}
