package announcements

import com.belvolin.app.feature.loc.announcements.LocAnnouncementFragment

/** Sets the fields the DI gives the announcement detail screen (sharedRepository). */
interface LocAnnouncementFragmentInjector {
    fun injectLocAnnouncementFragment(locAnnouncementFragment: LocAnnouncementFragment)
}
