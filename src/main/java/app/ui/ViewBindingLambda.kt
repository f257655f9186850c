/*
 * Fills views from one observed value. The id chooses between loading a venue image into the
 * overview screen and filling an athlete profile header. The stored objects are cast differently
 * per branch. In branch 0, self is the fragment, extra1 the binding and extra2 the screen size. In
 * the other branch, self is the header and extra1 the fragment.
 */
package app.ui

import android.text.Html
import android.view.View
import androidx.core.text.HtmlCompat
import app.athlete.ProfileHeaderViews
import app.data.season.AthleteProfile
import app.live.ActionClickListener
import app.ui.holders.LocOverviewBinding
import app.ui2.ImageLoader as ImageRepository
import app.ui2.ScreenSize
import com.belvolin.app.feature.athleteProfile.AthleteProfileFragment
import com.belvolin.app.feature.loc.LocOverviewFragment

/**
 * consolidates anonymous lambdas from
 *
 *     it: String? -> imageRepository.loadVenueImage(organizerId, binding.ivVenueImage, size.width, size.height, false, it)
 *     it: AthleteProfile? -> fills the profile header views
 */
class ViewBindingLambda(
    private val self: Any,
    private val extra1: Any,
    private val extra2: Any,
    private val id: Int,
) : ((Any?) -> Unit) {

    override fun invoke(p1: Any?) {
        when(id) {
            0 -> { val imageUrl = p1 as String?
                val vm = self as LocOverviewFragment
                val imageRepository = vm.imageRepository
                val organizerId = vm.argsDelegate.value.organizerId
                val image = (extra1 as LocOverviewBinding).ivVenueImage
                val c = extra2 as ScreenSize
                // The image URL may be null and is passed through as is, along with the organizer
                // id from the fragment's arguments and the screen size.
                imageRepository.loadVenueImage(organizerId, image, c.width, c.height, false, imageUrl) }
            else -> { val it = p1 as AthleteProfile?
                it?.let { profile ->
                    val lambda = extra2 as View
                    val vm = extra1 as AthleteProfileFragment
                    // The listener captures this profile, so each emission installs a listener for
                    // the latest one. A click follows the athlete in the view model and then
                    // starts following in the shared repository with the activity.
                    val addToFavourites = View.OnClickListener { vm.viewModel.followAthlete(profile); vm.sharedRepository.startFollow(profile, vm.requireActivity()) }
                    val header = self as ProfileHeaderViews
                    header.apply {
                        // Both names are HTML-escaped before the markup is added. Characters such
                        // as < or & in a name therefore show literally, and only the last name is
                        // bold.
                        titleText.text = HtmlCompat.fromHtml(
                            "<b>${Html.escapeHtml(profile.lastName)}</b> ${Html.escapeHtml(profile.firstName)}",
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                        subtitleText.text = profile.nationality
                        // nationalityId is used directly as a drawable resource id.
                        image.setImageResource(profile.nationalityId)
                        imageRepository.loadAthleteImage(ImageRepository.AthleteImageSize.PROFILE, profile.ibuId, secondaryImage)
                        // A null profile leaves the header unchanged, so the button becomes
                        // visible only once a profile arrives.
                        actionButton.visibility = View.VISIBLE
                        actionButton.setOnClickListener(addToFavourites)
                    }
                }
            }
        }
    }
}
