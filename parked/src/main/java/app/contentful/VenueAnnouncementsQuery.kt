package app.contentful

import app.contentful.adapters.FeaturedAnnouncementCollectionAdapter
import app.venue.AnnouncementFields

/**
 * Same fragment as VenueAnnouncementsForQuery but with no organizer filter, so every announcement
 * in the locale is returned.
 */
data class VenueAnnouncementsQuery(
    val language: String
) : E2.t_2<VenueAnnouncementsQuery.Data> {
    // Response adapter for the query data
    override fun a(): E2.p_2<Data> = E2.b_2.c(FeaturedAnnouncementCollectionAdapter, false)

    // Operation id
    override fun b(): String = "8b9c59aa87a77d4c95bcee7d96e0fd588f1e0da2431a07b267b633b1756fb90e"
    // Query document
    override fun c(): String = "query venueAnnouncements(\$language: String!) { venueAnnouncementCollection(locale: \$language) { items { __typename ...venueAnnouncement } } }  fragment venueAnnouncement on VenueAnnouncement { sys { id firstPublishedAt publishedAt } venue { name } organizerId title body notificationBody }"

    // Writes the query variables
    override fun d(writer: I2.g_2,
        customScalarAdapters: E2.g_2) {
        // Must match $language in the query document, where it is passed as the locale argument.
        writer.name("language")
        E2.b_2.a.a(writer, customScalarAdapters, language)
    }
    override fun name(): String = "venueAnnouncements"

    /**
     * The collection is nullable, so callers must handle a response without it.
     */
    data class Data(val venueAnnouncementCollection: VenueAnnouncementCollection?) : E2.q_2.a_2

    data class VenueAnnouncementCollection(val items: ArrayList<Item>)

    data class Item(val __typename: String, val venueAnnouncement: AnnouncementFields)
}
