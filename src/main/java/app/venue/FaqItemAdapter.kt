/*
 * Maps one FAQ entry, a summary and a text that are both nullable strings, to and from JSON.
 * fromJson expects the reader to already be inside the entry's object and stops when selectName
 * reports no more keys. The object braces are left to FaqCollectionAdapter's obj(false) wrapper.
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

object FaqItemAdapter : Adapter<LocVenueInfo.FaqItem> {
    /**
     * Branch 0 in fromJson is summary and branch 1 is text, matching this order; reordering the
     * list without changing the branches would swap the two values.
     */
    val RESPONSE_NAMES = listOf("summary", "text")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LocVenueInfo.FaqItem {
        var summary: String? = null
        var text: String? = null

        // Absent keys leave their field null, so an empty object {} yields FaqItem(summary = null,
        // text = null). The loop exits only through the return in the else branch.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> summary = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return LocVenueInfo.FaqItem(
                    summary = summary,
                    text = text
                )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LocVenueInfo.FaqItem
    ) {
        // Both keys are always written, even when null, so every written entry has the same key
        // set.
        writer.name("summary")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.summary)
        writer.name("text")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
    }

}
