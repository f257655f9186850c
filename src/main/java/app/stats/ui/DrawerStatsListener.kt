package app.stats.ui

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.belvolin.app.feature.stats.StatsFragment

/**
 * Enables the [controller] while the drawer is open; on close it disables it and discards any pending filter draft.
 */
class DrawerStatsListener(
    val controller: DrawerController,
    val fragment: StatsFragment,
) : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
    }
    override fun onDrawerOpened(drawerView: View) {
        controller.isEnabled = true
    }
    /**
     * When the drawer closes, any pending filter draft is discarded so unapplied choices do not
     * carry over.
     */
    override fun onDrawerClosed(drawerView: View) {
        controller.isEnabled = false
        val viewModel = fragment.viewModel
        val draft = viewModel.draft
        // Checked first so that closing never creates a draft only to discard it.
        if(draft != null){
            viewModel.getOrCreateDraft().discard()
        }
    }
}
