package app.contentful

import app.contentful.adapters.VenueAnnouncementCollectionAdapter
import app.venue.AnnouncementFields

/**
 * Returns announcements whose organizerId is one of organizers, in the language locale. The
 * fragment is the same as in VenueAnnouncementsQuery; only the organizer filter differs.
 */
data class VenueAnnouncementsForQuery(
    val organizers: List<String>,
    val language: String
) : E2.t_2<VenueAnnouncementsForQuery.Data> {
    // Response adapter for the query data
    override fun a(): E2.p_2<Data> =
        E2.b_2.c(VenueAnnouncementCollectionAdapter, false)

    // Operation id
    override fun b(): String = "29676c8e9b70827cb2f3cc4c87e23fac6d5a76ce0990e5a1351dd2b3da209edc"
    // Query document
    override fun c(): String = "query venueAnnouncementsFor(\$organizers: [String!]!, \$language: String!) { venueAnnouncementCollection(locale: \$language, where: { organizerId_in: \$organizers } ) { items { __typename ...venueAnnouncement } } }  fragment venueAnnouncement on VenueAnnouncement { sys { id firstPublishedAt publishedAt } venue { name } organizerId title body notificationBody }"

    // Writes the query variables
    override fun d(writer: I2.g_2,
        customScalarAdapters: E2.g_2) {
        // Each written name must equal a $ variable in the query document, and its value must
        // follow right after it.
        writer.name("organizers")
        // organizers is a list, so the string adapter is wrapped in a list adapter to match the
        // [String!]! type.
        E2.b_2.a(E2.b_2.a).a(writer, customScalarAdapters, organizers)
        writer.name("language")
        E2.b_2.a.a(writer, customScalarAdapters, language)
    }
    override fun name(): String = "venueAnnouncementsFor"

    /**
     * The collection is nullable, so callers must handle a response without it.
     */
    data class Data(val venueAnnouncementCollection: VenueAnnouncementCollection?) : E2.q_2.a_2

    data class VenueAnnouncementCollection(val items: ArrayList<Item>)

    data class Item(val __typename: String, val venueAnnouncement: AnnouncementFields)
}
