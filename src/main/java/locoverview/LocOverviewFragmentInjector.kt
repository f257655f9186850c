package locoverview

import com.belvolin.app.feature.loc.LocOverviewFragment

/** Sets the fields the DI gives the LOC overview (imageLoader, errorHandler, sharedRepository). */
interface LocOverviewFragmentInjector {
    fun injectLocOverviewFragment(locOverviewFragment: LocOverviewFragment)
}
