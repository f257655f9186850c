package app.contentful.adapters

import app.contentful.RaceHighlightsVideoQuery

/**
 * Top-level data for the highlights query, with one field, cldVideoCollection.
 */
object CldVideoCollectionAdapter2 : E2.a_2<RaceHighlightsVideoQuery.RaceHighlightsData> {
    val RESPONSE_NAMES = listOf("cldVideoCollection")

    override fun a(writer: I2.g_2, customScalarAdapters: E2.g_2, value: RaceHighlightsVideoQuery.RaceHighlightsData) {
        writer.name("cldVideoCollection")
        // This passes true where the venue and sponsor collections pass false. The read call below
        // must pass the same value.
        E2.b_2.b(E2.b_2.c(CldVideoItemAdapter, true)).a(writer, customScalarAdapters, value.videoCollection)
    }

    override fun b(reader: I2.f_2, customScalarAdapters: E2.g_2): RaceHighlightsVideoQuery.RaceHighlightsData {
        var videoCollection: RaceHighlightsVideoQuery.RaceHighlightsCollection? = null
        while (true) {
            when (reader.V(RESPONSE_NAMES)) {
                0 -> videoCollection = E2.b_2.b(E2.b_2.c(CldVideoItemAdapter, true)).b(reader, customScalarAdapters)
                else -> break
            }
        }
        // videoCollection stays null when the key never appears.
        return RaceHighlightsVideoQuery.RaceHighlightsData(
            videoCollection = videoCollection
        )
    }
}
