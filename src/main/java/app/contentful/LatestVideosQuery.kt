/*
 * Describes a paged GraphQL query for the newest videos that have a title and lack the
 * hideNewsFeed tag, ten at a time. The Apollo runtime sends the variables with the document and
 * decodes the reply into LatestVideosData, whose collection carries the fragment fields as
 * CldVideoFields.
 */
package app.contentful

import app.contentful.adapters.CldVideoCollectionDataAdapter
import app.venue.CldVideoFields
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class LatestVideosQuery(
    val skip: Optional<Int?> = Optional.Absent,
) : Query<LatestVideosQuery.LatestVideosData> {
    override fun id(): String = "6c05b9b91bbf72f5437d5932ee8a3f00707c3ce167581554dd692d258af0d02c"

    override fun document(): String =
        "query latestVideos($" + "skip: Int, $" + "limit: Int!) { cldVideoCollection(limit: $" +
            "limit, skip: $" +
            "skip, order: sys_firstPublishedAt_DESC, where: { videoTitle_exists: true contentfulMetadata: { tags: { id_contains_none: [\"hideNewsFeed\"] }  }  } ) { __typename ...videoItems } }  fragment videoItems on CldVideoCollection { items { sys { id firstPublishedAt } contentfulMetadata { tags { name id } } videoTitle videoSubtitle cloudinaryVideo posterImage } }"

    override fun name(): String = "latestVideos"

    override fun rootField() = queryRootField

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // Absent leaves skip out of the variables entirely, while Present(null) writes an explicit
        // null. For example, skip = Present(20) with the fixed limit returns items 21 to 30.
        if (skip is Optional.Present) {
            writer.name("skip")
            NullableIntAdapter.toJson(writer, customScalarAdapters, skip.value)
        }
        writer.name("limit")
        IntAdapter.toJson(writer, customScalarAdapters, 10)
    }

    override fun adapter(): Adapter<LatestVideosData> =
        CldVideoCollectionDataAdapter.obj(false)

    // The limit variable is always 10, so it takes part in hashCode and toString as a constant.
    override fun hashCode(): Int = skip.hashCode() * 31 + 10.hashCode()

    override fun toString(): String = "LatestVideosQuery(skip=$skip, limit=10)"

    data class LatestVideosData(
        val videoCollection: LatestVideosCollection?,
    ) : Query.Data

    data class LatestVideosCollection(
        val __typename: String,
        val videoItems: CldVideoFields,
    )
}
