package app.athlete

import android.content.Context
import android.text.Html
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.text.HtmlCompat
import app.data.season.AthleteProfile
import app.ui.ResultsLambda
import app.ui2.ImageLoader

/**
 * Holds the header's views, looked up once, plus the image loader and context used when binding
 * them.
 */
class ProfileHeaderViews(
    root: View,
    val imageRepository: ImageLoader,
    val context: Context,
) {
    val titleText: TextView = root.findViewById(2131361952)
    val subtitleText: TextView = root.findViewById(2131361953)
    val image: ImageView = root.findViewById(2131361940)
    val secondaryImage: ImageView = root.findViewById(2131361944)
    val actionButton: AppCompatButton = root.findViewById(2131361942)

    /**
     * Fills the header: bold last name then first name (both escaped), nationality, flag and
     * photo. The follow button shows once a profile arrives; a click runs onFollow. onShown runs
     * once, before the next draw after binding.
     */
    fun showAthlete(athlete: AthleteProfile, observer: ViewTreeObserver, onShown: () -> Unit, onFollow: () -> Unit) {
        titleText.text = HtmlCompat.fromHtml(
            "<b>${Html.escapeHtml(athlete.lastName)}</b> ${Html.escapeHtml(athlete.firstName)}",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        subtitleText.text = athlete.nationality
        image.setImageResource(athlete.nationalityId)
        imageRepository.loadAthleteImage(ImageLoader.AthleteImageSize.PROFILE, athlete.ibuId, secondaryImage)
        actionButton.visibility = View.VISIBLE
        actionButton.setOnClickListener { onFollow() }
        if (observer.isAlive) {
            observer.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    if (observer.isAlive) observer.removeOnPreDrawListener(this)
                    onShown()
                    return true
                }
            })
        }
    }

    /** The view model's loading flag carries the follow state: it sets the follow button's text. */
    fun setLoading(following: Boolean) {
        ResultsLambda(5, this).invoke(following)
    }
}
