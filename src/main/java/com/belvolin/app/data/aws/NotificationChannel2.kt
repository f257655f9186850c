/*
 * Maps each notification category to an Android channel id, the string resource naming that
 * channel, and the Pinpoint notification type string paired with it.
 */
package com.belvolin.app.data.aws

import com.belvolin.app.R

enum class NotificationChannel2(val channelId: String, val channelName: Int, val pinpointNotificationType: String) {
    COMPETITION("competition_notification_channel_id", R.string.publication_channel_competition, "competition_announcement"),
    VENUE("loc_announcement_notification_channel_id", R.string.publication_channel_venue, "loc_announcement"),
    NEWS("news_notification_channel_id", R.string.publication_channel_news, "news_announcement")
}
