/*
 * Wraps the biography object. Its json key holds an arbitrary JSON value, which AnyAdapter turns
 * into plain Kotlin values on reading and writes back with the same shape.
 */
package app.contentful.adapters

import app.contentful.BiathleteOverviewQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.contentful.missingField

object JsonAdapter : Adapter<BiathleteOverviewQuery.BiographyText> {
    val FIELD_NAMES = listOf("json")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BiathleteOverviewQuery.BiographyText {
        var _json: Any? = null
        while(true) {
            when (reader.selectName(FIELD_NAMES)) {
                // AnyAdapter accepts any JSON value, so nested objects and arrays of any depth are
                // kept.
                0 -> _json = AnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A null or absent json value goes to missingField rather than being stored in
        // BiographyText.
        return BiathleteOverviewQuery.BiographyText(
                json = _json ?: missingField(reader, "json")
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BiathleteOverviewQuery.BiographyText) {
        writer.name("json")
        AnyAdapter.toJson(writer, customScalarAdapters, value.json)
    }
}
