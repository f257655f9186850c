/*
 * Checks that following an athlete outlives the component that recorded it.
 */
package app.prefs

import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.di.BaseApplication
import app.di.DataComponent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FollowPreferencesTest {
    @Test
    fun aFollowedAthleteIsReadBackByTheNextComponent() {
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        val component = app.generatedComponent() as AppComponent
        // toggleAthlete must return true here, as for an athlete not yet followed. A second,
        // separate DataComponent then reads the state back.
        assertTrue(DataComponent(component).preferencesProvider.get().toggleAthlete("BTNOR12703199701"))
        assertTrue(DataComponent(component).preferencesProvider.get().isAthleteFollowed("BTNOR12703199701"))
    }
}
