/*
 * Builds the request for a single race highlight video and decodes it with
 * CldVideoCollectionAdapter2 into RaceHighlightsData. It uses the same videoItems fragment text as
 * the latest-videos query, so both replies share the CldVideoFields shape.
 */
package app.contentful

import app.contentful.adapters.CldVideoCollectionAdapter2
import app.venue.CldVideoFields
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Fetches the latest video that has the tag "highlightRaceTopMoments" and is related to the
 * race provided via the only parameter [raceId] to this query.
 */
data class RaceHighlightsVideoQuery(
    val raceId: String,
) : Query<RaceHighlightsVideoQuery.RaceHighlightsData> {
    override fun id(): String = "fd5a6d1262c711a336fa820b3d0c2bb730625fb82ae289a2bb2d735457a040ab"

    override fun document(): String =
        "query raceHighlightsVideo($" + "raceId: String!) { cldVideoCollection(limit: 1, order: sys_firstPublishedAt_DESC, where: { contentfulMetadata: { tags: { id_contains_some: \"highlightRaceTopMoments\" }  }  raceId_contains: $" +
            "raceId } ) { __typename ...videoItems } }  fragment videoItems on CldVideoCollection { items { sys { id firstPublishedAt } contentfulMetadata { tags { name id } } videoTitle videoSubtitle cloudinaryVideo posterImage } }"

    override fun name(): String = "raceHighlightsVideo"

    override fun rootField() = queryRootField

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        writer.name("raceId")
        StringAdapter.toJson(writer, customScalarAdapters, raceId)
    }

    override fun adapter(): Adapter<RaceHighlightsData> =
        CldVideoCollectionAdapter2.obj(false)

    data class RaceHighlightsData(
        val videoCollection: RaceHighlightsCollection?,
    ) : Query.Data

    /**
     * typename and videoItems both come from the collection object, so videoItems covers the whole
     * items list, which holds at most one video.
     */
    data class RaceHighlightsCollection(
        val typename: String,
        val videoItems: CldVideoFields,
    )
}
