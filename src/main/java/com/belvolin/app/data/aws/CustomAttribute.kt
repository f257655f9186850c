/*
 * Names the custom user attributes, each paired with its attribute name string.
 */
package com.belvolin.app.data.aws

enum class CustomAttribute(
    val value: String,
) {
    LOCALE("Locale"),
    FOLLOWED_VENUES("FollowedVenues"),
    FOLLOWED_ATHLETES("FollowedAthletes"),
    FOLLOWED_TEAMS("FollowedTeams"),
    OPT_OUT_NOTIFICATIONS("OptOutNotifications"),
}
