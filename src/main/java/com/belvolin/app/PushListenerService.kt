/*
 * Handles Firebase messaging callbacks through the Pinpoint notification client held by
 * amplifyIntegration, which must be set before either callback runs. A new token is registered
 * with that client. A message picks its channel from its notificationType data entry, creates that
 * channel, and hands the message to Pinpoint to display.
 */
package com.belvolin.app

import android.app.NotificationChannel
import android.app.NotificationManager
import app.di.BaseMessagingService
import com.amazonaws.mobileconnectors.pinpoint.targeting.notification.NotificationClient
import com.amazonaws.mobileconnectors.pinpoint.targeting.notification.NotificationDetails
import com.belvolin.app.data.aws.AmplifyIntegration
import com.belvolin.app.data.aws.NotificationChannel2
import com.google.firebase.messaging.RemoteMessage

/**
 * Receives push messages and new tokens: a token is registered with the Pinpoint notification
 * client, and a message is shown by it on the channel its notification type names.
 */
class PushListenerService : BaseMessagingService() {
    lateinit var amplifyIntegration: AmplifyIntegration

    override fun onNewToken(token: String) {
        // With no client yet, the token is dropped and not kept for later.
        amplifyIntegration.notificationClient?.registerDeviceToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Without a client the message is ignored.
        val client = amplifyIntegration.notificationClient ?: return
        // The first entry with a matching pinpointNotificationType wins, and a value that matches
        // no entry falls back to NEWS.
        val channel = NotificationChannel2.entries.firstOrNull { it.pinpointNotificationType == message.data["notificationType"] }
            ?: NotificationChannel2.NEWS
        // The channel is created before the push is handed over, so the channel id passed below
        // exists; creating it again for a known id adds no second channel.
        getSystemService(NotificationManager::class.java)?.createNotificationChannel(
            NotificationChannel(channel.channelId, getString(channel.channelName), NotificationManager.IMPORTANCE_DEFAULT))
        // FCM_INTENT_ACTION marks the details as an FCM push for the Pinpoint client.
        client.handleCampaignPush(
            NotificationDetails.builder()
                .from(message.from)
                .mapData(message.data)
                .intentAction(NotificationClient.FCM_INTENT_ACTION)
                .notificationChannelId(channel.channelId)
                .build())
    }
}
