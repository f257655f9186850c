/*
 * Describes a GraphQL query for the six most recent stories linked to one athlete in one locale,
 * newest first, leaving out stories tagged hideNewsFeed. serializeVariables writes locale and
 * athleteId as the $locale and $athleteId variables the document declares. adapter() parses the
 * reply into Data, where StoryCollection carries the newsItems fragment fields as a
 * ContentfulModels value.
 */
package app.contentful
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import app.contentful.missingField
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import app.contentful.adapters.StoryCollectionAdapter
import app.venue.ContentfulModels

/**
 * Both properties are non-null strings because the document declares both variables as String!.
 */
data class AthleteLatestNewsQuery(
    val locale: String,
    val athleteId: String
) : Query<AthleteLatestNewsQuery.Data> {
    // Response adapter for the query data
    override fun adapter(): Adapter<Data> = StoryCollectionAdapter.obj(false)

    // Operation id
    override fun id(): String = "2f235a169ea712a10c7ec8b1358cec852b3b7ecf64b953e41d7da2b1b4e910d4"
    // Query document
    override fun document(): String = "query AthleteLatestNews(\$locale: String!, \$athleteId: String!) { storyCollection(locale: \$locale, limit: 6, skip: 0, order: [contentDate_DESC], where: { contentfulMetadata: { tags: { id_contains_none: [\"hideNewsFeed\"] }  }  athleteCode_contains_some: [\$athleteId] } ) { __typename ...newsItems } }  fragment newsItems on StoryCollection { items { contentfulMetadata { tags { id name } } contentDate heroImage slug sys { id } localizations { title summary { json } } } }"

    // Writes the query variables
    override fun serializeVariables(writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters) {
        // Each key must match its variable name in document(), or that required variable is left
        // unset.
        writer.name("locale")
        StringAdapter.toJson(writer, customScalarAdapters, locale)
        // The document wraps $athleteId in a one-element list for athleteCode_contains_some, so an
        // id "abc" matches stories whose athleteCode values include "abc".
        writer.name("athleteId")
        StringAdapter.toJson(writer, customScalarAdapters, athleteId)
    }
    override fun name(): String = "AthleteLatestNews"

    override fun rootField() = queryRootField

    /**
     * Null when the reply has no storyCollection, so callers must check it before reading items.
     */
    data class Data(val storyCollection: StoryCollection?) : Query.Data

    data class StoryCollection(val __typename: String, val newsItems: ContentfulModels)
}
