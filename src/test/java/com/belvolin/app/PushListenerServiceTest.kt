/*
 * Creates the push service through Robolectric and waits for the app's start-up to build its
 * notification client. It then checks that a new token reaches that client and that a message's
 * notificationType selects a channel whose name comes from a string resource.
 */
package com.belvolin.app

import android.app.NotificationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

/** Push messages: the manifest's messaging service, injected by the app, hands tokens and messages to the push client. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PushListenerServiceTest {
    @Test
    fun aNewTokenIsRegisteredAndAMessageGetsTheChannelItsTypeNames() {
        val service = Robolectric.buildService(PushListenerService::class.java).create().get()
        // The app's start-up builds the push client on the main thread.
        for (i in 0 until 40) {
            // Up to 40 rounds, each advancing the main looper 250 ms and sleeping 20 ms, which
            // gives about 10 s of looper time. If the client is still null after that, the !!
            // below fails.
            if (service.amplifyIntegration.notificationClient != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(20)
        }
        service.onNewToken("device-token-1")
        assertEquals("device-token-1", service.amplifyIntegration.notificationClient!!.deviceToken)

        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").addData("notificationType", "loc_announcement").build())
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The channel id is the message's notificationType value followed by
        // _notification_channel_id.
        val channel = app.getSystemService(NotificationManager::class.java).getNotificationChannel("loc_announcement_notification_channel_id")
        assertEquals(app.getString(R.string.publication_channel_venue), channel.name.toString())
    }
}
