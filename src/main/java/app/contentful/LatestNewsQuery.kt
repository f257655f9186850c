/*
 * Describes one page of the latest-news GraphQL query for the Apollo client. Each instance carries
 * a locale and a skip offset, and the page size is fixed at 10 by limit. serializeVariables sends
 * all three under the names the document declares. The response is parsed by the story-collection
 * adapter into LatestNewsData, whose StoryCollection keeps the typename and the fragment's items.
 * Equality and hashing follow the variables, so two queries with the same locale and skip match.
 */
package app.contentful

import app.contentful.adapters.StoryCollectionDataAdapter
import app.venue.ContentfulModels
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class LatestNewsQuery(val locale: String, val skip:Int) : Query<LatestNewsQuery.LatestNewsData> {
    override fun adapter(): Adapter<LatestNewsData> = StoryCollectionDataAdapter.obj(false)

    override fun id(): String = "06b4bb742bcdb492c53ff0ed7644d2a6a8e6d09d5f2b1e197b0e1b005d2a24c7"

    /**
     * Stories come back newest contentDate first, and any story tagged hideNewsFeed is left out;
     * ${'$'} puts a literal dollar sign into the string.
     */
    override fun document(): String =
        "query LatestNews(${'$'}locale: String!, ${'$'}limit: Int!, ${'$'}skip: Int!) { storyCollection(locale: ${'$'}locale, limit: ${'$'}limit, skip: ${'$'}skip, order: [contentDate_DESC], where: { contentfulMetadata: { tags: { id_contains_none: [\"hideNewsFeed\"] }  }  } ) { __typename ...newsItems } }  fragment newsItems on StoryCollection { items { contentfulMetadata { tags { id name } } contentDate heroImage slug sys { id } localizations { title summary { json } } } }"

    override fun name(): String = "LatestNews"

    override fun rootField() = queryRootField
    /**
     * Page size for every instance, so with skip 20 a call asks for the 21st to 30th stories.
     */
    val limit: Int = 10

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("locale")
        StringAdapter.toJson(writer, customScalarAdapters, locale)
        writer.name("limit")
        IntAdapter.toJson(writer, customScalarAdapters, limit)
        writer.name("skip")
        IntAdapter.toJson(writer, customScalarAdapters, skip)
    }

    /**
     * limit is the same 10 for every instance, so comparing only locale and skip still agrees with
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LatestNewsQuery) {
            return false
        }
        if (locale != other.locale) {
            return false
        }
        return skip == other.skip
    }

    override fun hashCode(): Int {
        var result: Int
        result = locale.hashCode()
        result = ((31 * result) + limit.hashCode())
        result = ((31 * result) + skip.hashCode())
        return result
    }

    override fun toString(): String {
        return "LatestNewsQuery(locale=$locale, limit=$limit, skip=$skip)"
    }

    data class LatestNewsData(val storyCollection: StoryCollection?) : Query.Data

    data class StoryCollection(val __typename: String, val newsItems: ContentfulModels)
}
