package app.contentful

import app.contentful.adapters.CldVideoCollectionAdapter
import app.venue.CldVideoFields
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Like [LatestVideosQuery] (newest ten titled videos, none tagged hideNewsFeed, skip pages
 * through them), restricted to videos carrying at least one of the [athletes] tag ids. The
 * response has the same shape as [LatestVideosQuery]'s; it reads through its own adapters
 * (CldVideoCollectionAdapter, VideoNodeAdapter), as AthleteLatestNewsQuery does for news.
 */
data class LatestVideosOfQuery(
    val skip: Optional<Int?> = Optional.Absent,
    val athletes: List<String>,
) : Query<LatestVideosOfQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String =
        "query latestVideosOf(\$skip: Int, \$limit: Int!, \$athletes: [String!]!) { cldVideoCollection(limit: \$limit, skip: \$skip, order: sys_firstPublishedAt_DESC, where: { videoTitle_exists: true contentfulMetadata: { tags: { id_contains_none: [\"hideNewsFeed\"] id_contains_some: \$athletes }  }  } ) { __typename ...videoItems } }  fragment videoItems on CldVideoCollection { items { sys { id firstPublishedAt } contentfulMetadata { tags { name id } } videoTitle videoSubtitle cloudinaryVideo posterImage } }"

    override fun name(): String = "latestVideosOf"

    override fun rootField() = queryRootField

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Absent leaves skip out so the server default applies.
        if (skip is Optional.Present) {
            writer.name("skip")
            NullableIntAdapter.toJson(writer, customScalarAdapters, skip.value)
        }
        writer.name("limit")
        IntAdapter.toJson(writer, customScalarAdapters, 10)
        writer.name("athletes")
        StringAdapter.list().toJson(writer, customScalarAdapters, athletes)
    }

    override fun adapter(): Adapter<Data> = CldVideoCollectionAdapter.obj(false)

    data class Data(val cldVideoCollection: VideoNode?) : Query.Data {
        /** The name the loaders read, as on [LatestVideosQuery.LatestVideosData]. */
        val videoCollection: VideoNode? get() = cldVideoCollection
    }

    data class VideoNode(val __typename: String, val cldVideoFields: CldVideoFields) {
        val videoItems: CldVideoFields get() = cldVideoFields
    }

    companion object {
        val OPERATION_ID: String by lazy { sha256(LatestVideosOfQuery(Optional.Absent, emptyList()).document()) }
    }
}
