/*
 * Reads and writes one athlete entry: a biography, read as a nested object through JsonAdapter,
 * plus three optional profile strings. All four fields are nullable, so an absent key leaves null
 * in the result rather than reaching missingField.
 */
package app.contentful.adapters

import app.contentful.BiathleteOverviewQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AthleteProfileAdapter : Adapter<BiathleteOverviewQuery.BiathleteOverviewItem> {
    /**
     * Index order here decides which when branch in fromJson handles each key, so reordering it
     * without the branches would store values in the wrong fields.
     */
    val FIELD_NAMES = listOf("biographyText", "facebookProfile", "instagramProfileUrl", "twitterProfileUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BiathleteOverviewQuery.BiathleteOverviewItem {
        var _biographyText: BiathleteOverviewQuery.BiographyText? = null
        var _facebookProfile: String? = null
        var _instagramProfileUrl: String? = null
        var _twitterProfileUrl: String? = null
        // The loop runs until selectName returns a value outside 0..3, which ends reading of this
        // object's fields. A key that appears twice overwrites the earlier value.
        while(true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> _biographyText = JsonAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> _facebookProfile = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _instagramProfileUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _twitterProfileUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Arguments are positional, so their order must match the BiathleteOverviewItem
        // constructor.
        return BiathleteOverviewQuery.BiathleteOverviewItem(_biographyText, _facebookProfile, _instagramProfileUrl, _twitterProfileUrl)
    }

    /**
     * Only names and values are written; the surrounding braces come from the obj() wrapper that
     * AthleteListAdapter applies.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BiathleteOverviewQuery.BiathleteOverviewItem) {
        writer.name("biographyText")
        JsonAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.biographyText)
        writer.name("facebookProfile")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.facebookProfile)
        writer.name("instagramProfileUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.instagramProfileUrl)
        writer.name("twitterProfileUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.twitterProfileUrl)
    }
}
