package valvobex

/** Completion callback of a followed-venues update: true when the update was sent. */
typealias VenueFollowCallback = (Boolean) -> Unit
