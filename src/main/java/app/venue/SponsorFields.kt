/*
 * Reads the sponsorItem fragment. readSponsorFields picks the five fragment fields out of an
 * object the caller has already opened and passes the nested sponsor object to SponsorAdapter,
 * which can also write a Sponsor back. Every field is nullable and none goes through a
 * required-field check, so missing keys only leave nulls.
 */
package app.venue

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Fragment
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Fragment `sponsorItem` on GlobalSponsor: `text link page imageAlt sponsor { name website
 * thumbnail role category }`. [Sponsor.thumbnail] is the JSON list of `{public_id}` images.
 */
data class SponsorFields(
    val text: String?,
    val link: String?,
    val page: String?,
    val imageAlt: String?,
    val sponsor: Sponsor?,
) : Fragment.Data {
    /**
     * thumbnail stays untyped JSON from NullableAnyAdapter. The other four fields are plain
     * nullable strings.
     */
    data class Sponsor(
        val name: String?,
        val website: String?,
        val thumbnail: Any?,
        val role: String?,
        val category: String?,
    )
}

/** The fragment fields sit beside __typename; SponsorItemAdapter writes them itself. */
object SponsorFieldsAdapter {
    /**
     * These positions match the when branches in readSponsorFields, so reordering one means
     * reordering the other.
     */
    val RESPONSE_NAMES = listOf("text", "link", "page", "imageAlt", "sponsor")

    /**
     * The reader is already inside the object, so this method neither begins nor ends one. For
     * example, {"text":"Hi"} yields SponsorFields("Hi", null, null, null, null).
     */
    fun readSponsorFields(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SponsorFields {
        var text: String? = null
        var link: String? = null
        var page: String? = null
        var imageAlt: String? = null
        var sponsor: SponsorFields.Sponsor? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> page = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> imageAlt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj(false) opens and closes the sponsor object and reads it as it streams,
                // without buffering it first. nullable() turns "sponsor": null into a null
                // Sponsor.
                4 -> sponsor = SponsorAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return SponsorFields(text, link, page, imageAlt, sponsor)
    }
}

object SponsorAdapter : Adapter<SponsorFields.Sponsor> {
    val RESPONSE_NAMES = listOf("name", "website", "thumbnail", "role", "category")

    /**
     * No field is required, so an empty object yields a Sponsor whose five fields are all null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SponsorFields.Sponsor {
        var name: String? = null
        var website: String? = null
        var thumbnail: Any? = null
        var role: String? = null
        var category: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> website = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> thumbnail = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                3 -> role = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> category = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return SponsorFields.Sponsor(name, website, thumbnail, role, category)
    }

    /**
     * All five names are written in RESPONSE_NAMES order, with null values included.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SponsorFields.Sponsor) {
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("website")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.website)
        writer.name("thumbnail")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.thumbnail)
        writer.name("role")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.role)
        writer.name("category")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.category)
    }
}
