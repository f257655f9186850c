package app.ui

import app.ui2.PublicIdMap
import app.venue.LocVenueInfo

/**
 * Venue overview content: [subtitle] is the venue description, [heroImage] the public id of the
 * first hero image, [faqs] the FAQ entries and [events] the events with their ticket links; null
 * list entries are dropped.
 */
class VenueInfoModel(info: LocVenueInfo) {
    val subtitle: String? = info.description
    val heroImage: String? =
        ((info.heroImage as? List<*>)?.firstOrNull() as? Map<*, *>)?.let { PublicIdMap.getPublicId(it) }
    val faqs: List<LocVenueInfo.FaqItem> = info.location?.faqCollection?.faqItems?.filterNotNull().orEmpty()
    val events: List<LocVenueInfo.EventItem> = info.eventsCollection?.eventItems?.filterNotNull().orEmpty()
}
