/*
 * Converts the root data of the platform sponsor query to and from JSON, holding only the optional
 * "globalSponsorCollection" object. Reading scans the top-level keys and passes that object to
 * SponsorItemsAdapter. SponsorItemsAdapter then reads the "items" array and reads each sponsor
 * through SponsorItemAdapter. Writing emits the same key and delegates down the same chain.
 */
package app.contentful.adapters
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

import app.contentful.PlatformSponsorCollectionQuery

object SponsorCollectionAdapter : Adapter<PlatformSponsorCollectionQuery.PlatformSponsorData> {
    /**
     * Index 0 of this list corresponds to the single when branch in fromJson, so the two must
     * change together.
     */
    val RESPONSE_NAMES = listOf("globalSponsorCollection")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlatformSponsorCollectionQuery.PlatformSponsorData) {
        writer.name("globalSponsorCollection")
        // obj(false) streams the object without buffering, since SponsorItemsAdapter does not
        // rewind. A null collection is written as JSON null.
        SponsorItemsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.globalSponsorCollection)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlatformSponsorCollectionQuery.PlatformSponsorData {
        var globalSponsorCollection: PlatformSponsorCollectionQuery.GlobalSponsorCollection? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The loop ends on any result other than 0.
                0 -> globalSponsorCollection = SponsorItemsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // For example, {"globalSponsorCollection": null} and {} both yield data whose collection
        // is null.
        return PlatformSponsorCollectionQuery.PlatformSponsorData(
            globalSponsorCollection = globalSponsorCollection
        )
    }
}
