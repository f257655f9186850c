package announcements

import com.belvolin.app.feature.loc.announcements.LocAnnouncementsFragment

/** Sets the fields the DI gives the announcements list (errorHandler, sharedRepository). */
interface LocAnnouncementsFragmentInjector {
    fun injectLocAnnouncementsFragment(locAnnouncementsFragment: LocAnnouncementsFragment)
}
