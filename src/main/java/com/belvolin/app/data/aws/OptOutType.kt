package com.belvolin.app.data.aws

/**
 * Notification kinds the user can opt out of. optOutAttributeValue is what is stored locally and
 * sent in the OptOutNotifications endpoint attribute; systemChannel is the Android channel the
 * kind is delivered on.
 */
enum class OptOutType(val optOutAttributeValue: String, val systemChannel: NotificationChannel2) {
    COMPETITION("Competition", NotificationChannel2.COMPETITION),
    CompetitionWorldCup("CompetitionWorldCup", NotificationChannel2.COMPETITION),
    CompetitionIBUCup("CompetitionIBUCup", NotificationChannel2.COMPETITION),
    CompetitionJuniorCup("CompetitionJuniorCup", NotificationChannel2.COMPETITION),
    CompetitionOther("CompetitionOther", NotificationChannel2.COMPETITION),
    FollowedAthletes("FollowedAthletes", NotificationChannel2.COMPETITION),
    FollowedTeams("FollowedTeams", NotificationChannel2.COMPETITION),
    VENUE("Venue", NotificationChannel2.VENUE),
    NewsAndUpdates("NewsAndUpdates", NotificationChannel2.NEWS),
}
