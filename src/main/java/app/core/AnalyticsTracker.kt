/*
 * Reports screen views, user properties, follows, registrations and logins to Firebase Analytics
 * and to a Facebook app-events logger. Screen views go to both back ends. User properties go only
 * to Firebase, and follow, registration and login events go only to the Facebook logger. Every
 * Facebook call is skipped when that logger is null. The four screen-tracking aliases all delegate
 * to logScreenView.
 */
package app.core

import android.os.Bundle
import app.di.BaseApplication
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics

class AnalyticsTracker(context: BaseApplication) {

    // Shared analytics instance, created once under the lock
    val firebase: FirebaseAnalytics = Firebase.analytics

    /**
     * The logger is nullable, and every use goes through ?. or let, so a null logger silently
     * drops the Facebook half of each event.
     */
    private val eventLogger: AppEventsLogger? = AppEventsLogger.newLogger(context)

    fun logScreenView(screenName: AnalyticsScreen, itemId: String? = null) {
        firebase.logEvent("screen_view", Bundle().apply {
            this.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName.value)
            // Only Firebase gets the item id; the Facebook event carries the screen name alone.
            itemId?.let { this.putString(FirebaseAnalytics.Param.ITEM_ID, itemId) }
        })
        eventLogger?.let { logger ->
            logger.logEvent(
                "screen_view",
                Bundle().apply {
                    putString("screen_name", screenName.value)
                }
            )
        }
    }

    fun setUserProperty(propertyName: UserProperty, propertyValue: String) {
        firebase.setUserProperty(propertyName.value, propertyValue)
    }

    fun logFollowed(follow: Boolean) {
        // Only follows are logged, so logFollowed(false) does nothing, and each call counts as one
        // item.
        if (follow) eventLogger?.let { logger ->
            logger.logEvent(
                "followed",
                Bundle().apply {
                    putInt("fb_num_items", 1)
                })
        }
    }

    fun logRegistration(loginMethod: LoginMethod) {
        eventLogger?.let { logger ->
            logger.logEvent(
                "fb_mobile_complete_registration",
                Bundle().apply {
                    putString("fb_registration_method", loginMethod.value)
                })
        }
    }

    val firebaseAnalytics: FirebaseAnalytics
        get() = firebase

    val facebookLogger: AppEventsLogger?
        get() = eventLogger

    // Screen visits: the names the screens call, all logged as screen_view.
    fun trackVisit(screenName: AnalyticsScreen, itemId: String?) = logScreenView(screenName, itemId)

    fun trackScreen(screenName: AnalyticsScreen, itemId: String?) = logScreenView(screenName, itemId)

    fun track(screenName: AnalyticsScreen, itemId: String?) = logScreenView(screenName, itemId)

    fun logEvent(screenName: AnalyticsScreen, itemId: String?) = logScreenView(screenName, itemId)

    /** A completed sign-in: marks the user as logged in and reports the login method. */
    fun logLogin(loginMethod: LoginMethod) {
        // Sets is_logged_in to the string "true" on Firebase before sending the Facebook login
        // event; nothing in this class sets it back.
        setUserProperty(UserProperty.IS_LOGGED_IN, true.toString())
        eventLogger?.logEvent("fb_mobile_login", Bundle().apply {
            putString("fb_login_method", loginMethod.value)
        })
    }
}
