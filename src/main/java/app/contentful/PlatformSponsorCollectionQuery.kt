/*
 * Describes a GraphQL query for the global sponsors enabled for the Android platform, with their
 * text and image alt text in the requested locale. SponsorCollectionAdapter decodes the reply into
 * PlatformSponsorData, and SponsorInfo turns each SponsorItem into display values.
 */
package app.contentful

import app.contentful.adapters.SponsorCollectionAdapter
import app.venue.SponsorFields
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class PlatformSponsorCollectionQuery(
    val locale: String,
) : Query<PlatformSponsorCollectionQuery.PlatformSponsorData> {
    override fun id(): String = "b1413e748b762e14bd7c30c70510fad92a1ba64782c788f276d6822b7c97c228"

    override fun document(): String =
        "query platformSponsorCollection($" + "locale: String!) { globalSponsorCollection(where: { platform: \"Android\" enabled: true } ) { items { __typename ...sponsorItem } } }  fragment sponsorItem on GlobalSponsor { text(locale: $" +
            "locale) link page imageAlt(locale: $" +
            "locale) sponsor { name website thumbnail role category } }"

    override fun name(): String = "platformSponsorCollection"

    override fun rootField() = queryRootField

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        writer.name("locale")
        StringAdapter.toJson(writer, customScalarAdapters, locale)
    }

    override fun adapter(): Adapter<PlatformSponsorData> =
        SponsorCollectionAdapter.obj(false)

    data class PlatformSponsorData(
        val globalSponsorCollection: GlobalSponsorCollection?,
    ) : Query.Data

    data class GlobalSponsorCollection(
        val items: List<SponsorItem?>,
    )

    data class SponsorItem(
        val typename: String,
        val sponsorItem: SponsorFields,
    )
}
