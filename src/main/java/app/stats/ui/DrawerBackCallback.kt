package app.stats.ui

import androidx.activity.OnBackPressedCallback
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

/** The back-press controller DrawerStatsListener enables while the filter drawer is open. */
typealias DrawerController = DrawerBackCallback

/**
 * Starts disabled; while enabled (drawer open), back closes the filter drawer instead of leaving
 * [fragment].
 */
class DrawerBackCallback(private val drawer: DrawerLayout, val fragment: Fragment) : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
        drawer.closeDrawers()
    }
}
