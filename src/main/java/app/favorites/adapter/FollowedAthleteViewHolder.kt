/*
 * Fills one followed-athlete row: bind casts the item to AthleteItem, writes the escaped name,
 * nationality, nationIndex image and profile photo into the binding, and marks the follow label
 * selected from the athlete's followed value. Both click listeners are set again on every bind,
 * which replaces the listeners of the athlete the recycled row showed before.
 */
package app.favorites.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import app.feature.choices.ClickListener
import app.feature.choices.DispatchClickListener
import app.prefs.FollowPreferences
import app.ui2.ImageLoader
import app.ui3.DetailBinding
import com.belvolin.app.R
import com.belvolin.app.feature.more.favorites.AthleteItem
import com.belvolin.app.feature.more.favorites.FavoritesListItem

class FollowedAthleteViewHolder(
    val layoutInflater: LayoutInflater,
    parent: ViewGroup,
    val imageRepository: ImageLoader,
    val sharedRepository: FollowPreferences,
    val onAthleteClicked: (String) -> Unit
) : BaseViewHolder<DetailBinding>(
    DetailBinding.inflate(layoutInflater, parent)
) {
    override fun bind(model: FavoritesListItem) {
        // Throws ClassCastException if this holder is given any other item type.
        val item = model as AthleteItem
        val athlete = item.athlete
        binding.root.setOnClickListener(DispatchClickListener(this, 1, athlete))
        val familyName = athlete.familyName
        val givenName = athlete.givenName
        // Names are escaped before they are wrapped in markup. For example, family X and given Y
        // render as a bold X followed by a plain Y. Any angle brackets in a name show as text.
        binding.secondText.text = HtmlCompat.fromHtml("<b>${Html.escapeHtml(familyName)}</b> ${Html.escapeHtml(givenName)}", HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.thirdText.text = athlete.nationality
        binding.firstIcon.setImageResource(athlete.nationIndex)
        imageRepository.loadAthleteImage(ImageLoader.AthleteImageSize.LIST_ITEM, athlete.ibuId, binding.searchProfileImage)
        binding.firstText.text = layoutInflater.context.getString(R.string.athlete_followed)
        // If the value is null, the label is shown unselected.
        binding.firstText.isSelected = item.athlete.followed.value ?: false
        binding.firstText.setOnClickListener(ClickListener(athlete, 3, this))
    }
}
