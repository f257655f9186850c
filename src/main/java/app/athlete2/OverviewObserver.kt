package app.athlete2

import android.view.View
import androidx.lifecycle.Observer
import app.athlete.ResultRowViews

/**
 * Binds the athlete overview: the biography in the detail row (hidden when blank) and one link icon
 * each for Facebook, Instagram and Twitter; icons without a URL stay hidden.
 */
class OverviewObserver(val views: ResultRowViews) : Observer<AthleteOverview?> {
    override fun onChanged(value: AthleteOverview?) {
        value ?: return
        val bio = value.biography
        views.detailText.text = bio.orEmpty()
        views.detailRow.visibility = if (bio.isNullOrBlank()) View.GONE else View.VISIBLE
        listOf(
            views.firstIcon to value.facebookUrl,
            views.secondIcon to value.instagramUrl,
            views.thirdIcon to value.twitterUrl,
        ).forEach { (icon, url) ->
            if (url.isNullOrBlank()) icon.visibility = View.GONE else views.showLink(icon, url)
        }
    }
}
