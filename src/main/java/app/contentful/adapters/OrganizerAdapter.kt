/*
 * Reads and writes one venue entry of WorldCupVenuesQuery with three optional strings: name,
 * organizerId and countryCode. Each is read with NullableStringAdapter, so a missing key or a JSON
 * null leaves that field null.
 */
package app.contentful.adapters

import app.contentful.WorldCupVenuesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OrganizerAdapter : Adapter<WorldCupVenuesQuery.Item> {
    /**
     * Indexes 0, 1 and 2 here match the branches below, so a new field needs both a name here and
     * a branch in fromJson.
     */
    val FIELD_NAMES = listOf("name", "organizerId", "countryCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WorldCupVenuesQuery.Item {
        var _name: String? = null
        var _organizerId: String? = null
        var _countryCode: String? = null
        while(true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _organizerId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _countryCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The values are passed by position, so the order name, organizerId, countryCode must
        // match the Item constructor.
        return WorldCupVenuesQuery.Item(_name, _organizerId, _countryCode)
    }

    /**
     * Only names and values are written; OrganizerListAdapter wraps each call in obj(), which
     * supplies the braces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WorldCupVenuesQuery.Item) {
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("organizerId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.organizerId)
        writer.name("countryCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.countryCode)
    }
}
