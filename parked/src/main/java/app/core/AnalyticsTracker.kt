package app.core

import android.os.Bundle
import app.di.BaseApplication
import com.google.android.gms.internal.measurement.S0_2
import com.google.android.gms.internal.measurement.z0_2
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsTracker(context: BaseApplication) {

    // Shared analytics instance, created once under the lock
    private val firebase: FirebaseAnalytics = run {
        if (P6.a_2.a == null) {
            synchronized(P6.a_2.b) {
                // This second null check inside the lock keeps two threads that both saw null from
                // creating two instances.
                if (P6.a_2.a == null) {
                    val firebaseApp = O6.h_2.a()
                    firebaseApp.a()
                    P6.a_2.a = FirebaseAnalytics.getInstance(firebaseApp.a)
                }
            }
        }
        // The field is non-null here, because the block above assigns it whenever it was null.
        P6.a_2.a!!
    }

    private val eventLogger: B3.o_2? = B3.o_2(context)

    fun logScreenView(screenName: AnalyticsScreen, itemId: String? = null) {
        // This sends screen_view with the screen name. The item id is added only when it is
        // non-null.
        firebase.a.f(S0_2(firebase.a, null, "screen_view", Bundle().apply {
            this.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName.value)
            itemId?.let { this.putString(FirebaseAnalytics.Param.ITEM_ID, itemId) }
        }, false))
        // This logger receives only screen_name and never the item id.
        eventLogger?.let { logger ->
            logger.a.d(
                "screen_view",
                Bundle().apply {
                    putString("screen_name", screenName.value)
                }
            )
        }
    }

    fun setUserProperty(propertyName: UserProperty, propertyValue: String) {
        firebase.a.f(z0_2(firebase.a, null, propertyName.value, propertyValue, false))
    }

    fun logFollowed(follow: Boolean) {
        // Unfollowing logs nothing. Each follow counts as exactly one item.
        if (follow) eventLogger?.let { logger ->
            logger.a.d(
                "followed",
                Bundle().apply {
                    putInt("fb_num_items", 1)
                })
        }
    }

    fun logRegistration(loginMethod: LoginMethod) {
        eventLogger?.let { logger ->
            logger.a.d(
                "fb_mobile_complete_registration",
                Bundle().apply {
                    // The login method's value string is sent as the registration method.
                    putString("fb_registration_method", loginMethod.value)
                })
        }
    }
}
