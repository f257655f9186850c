package app.home.nav

import android.widget.ImageSwitcher
import android.widget.ImageView
import androidx.lifecycle.Observer
import app.ui2.ScreenSize
import app.ui2.SwitcherTarget
import app.ui2.processedImageUrl
import cloud.brimeza.toUrl
import com.belvolin.app.R
import com.belvolin.app.feature.home.HomeFragment

/**
 * Shows the venue of the selected timeline event behind the home list. The image goes into the
 * switcher only once loaded, so the switcher changes from the old venue straight to the new one.
 */
class VenueImageLoader(
    private val fragment: HomeFragment,
    private val switcher: ImageSwitcher,
    private val size: ScreenSize,
) : Observer<TimelineEventItem?> {

    override fun onChanged(value: TimelineEventItem?) {
        val imageLoader = fragment.imageLoader
        // Venue images are named by the organiser code, as on the venue and live screens; no event
        // or no organiser shows the placeholder.
        val url = value?.seasonEvent?.organizerId?.let { venueCode ->
            imageLoader.productionLoader.image {
                processedImageUrl(size.width, size.height, "static/venue/$venueCode.jpg", false)
            }.toUrl()
        }
        with(imageLoader) {
            url.buildRequest(switcher.currentView as ImageView, R.drawable.dummy_background_1919) { this }
        }.error(R.drawable.dummy_background_1919)
            .override(size.width, size.height).centerCrop()
            .into(SwitcherTarget(switcher))
    }
}
