package app.ui

import app.contentful.WorldCupVenuesQuery

/**
 * A World Cup venue as the event-updates and venues lists show it: the organiser id that
 * following is keyed by, the place name and the country code. The CMS leaves each field optional.
 */
class PendingTextHolder(item: WorldCupVenuesQuery.Item) {
    val venueId: String = item.organizerId.orEmpty()
    val id: String get() = venueId
    val city: String = item.name.orEmpty()
    val text: String get() = city
    val countryCode: String = item.countryCode.orEmpty()

    override fun equals(other: Any?): Boolean =
        other is PendingTextHolder && venueId == other.venueId && city == other.city && countryCode == other.countryCode

    override fun hashCode(): Int = (venueId.hashCode() * 31 + city.hashCode()) * 31 + countryCode.hashCode()
}
