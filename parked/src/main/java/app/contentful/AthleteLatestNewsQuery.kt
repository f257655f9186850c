package app.contentful

import app.contentful.adapters.StoryCollectionAdapter
import app.venue.ContentfulModels

/**
 * Returns at most six stories, newest contentDate first, that carry athleteId. Stories tagged
 * hideNewsFeed are left out.
 */
data class AthleteLatestNewsQuery(
    val locale: String,
    val athleteId: String
) : E2.t_2<AthleteLatestNewsQuery.Data> {
    // Response adapter for the query data
    override fun a(): E2.p_2<Data> = E2.b_2.c(StoryCollectionAdapter, false)

    // Operation id
    override fun b(): String = "2f235a169ea712a10c7ec8b1358cec852b3b7ecf64b953e41d7da2b1b4e910d4"
    // Query document
    override fun c(): String = "query AthleteLatestNews(\$locale: String!, \$athleteId: String!) { storyCollection(locale: \$locale, limit: 6, skip: 0, order: [contentDate_DESC], where: { contentfulMetadata: { tags: { id_contains_none: [\"hideNewsFeed\"] }  }  athleteCode_contains_some: [\$athleteId] } ) { __typename ...newsItems } }  fragment newsItems on StoryCollection { items { contentfulMetadata { tags { id name } } contentDate heroImage slug sys { id } localizations { title summary { json } } } }"

    // Writes the query variables
    override fun d(writer: I2.g_2,
        customScalarAdapters: E2.g_2) {
        // Names must match $locale and $athleteId. athleteId is sent as one string and wrapped in
        // a list inside the query.
        writer.name("locale")
        E2.b_2.a.a(writer, customScalarAdapters, locale)
        writer.name("athleteId")
        E2.b_2.a.a(writer, customScalarAdapters, athleteId)
    }
    override fun name(): String = "AthleteLatestNews"

    data class Data(val storyCollection: StoryCollection?) : E2.q_2.a_2

    /**
     * newsItems holds the fragment fields read into ContentfulModels.
     */
    data class StoryCollection(val __typename: String, val newsItems: ContentfulModels)
}
