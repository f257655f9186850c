/*
 * Checks that the country resolver from the data component turns a three-letter code into a
 * country name and a flag drawable id. Robolectric supplies the application and its resources.
 */
package app.country

import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.di.BaseApplication
import app.di.DataComponent
import com.belvolin.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IocCountryResolverTest {
    @Test
    fun anIocCodeGivesTheCountrysNameAndFlag() {
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        // The DataComponent wraps the application's generated component, and the resolver is
        // whatever its newsRepoProvider yields.
        val resolver = DataComponent(app.generatedComponent() as AppComponent).newsRepoProvider.get()
        assertEquals("Germany", resolver.getCountryName("GER"))
        assertEquals(R.drawable.flag_germany, resolver.getFlagResId("GER"))
        assertEquals("Niger", resolver.getCountryName("NIG"))
    }
}
