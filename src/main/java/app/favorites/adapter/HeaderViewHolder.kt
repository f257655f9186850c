/*
 * Header row holder whose bind ignores its item and always sets the title to the followed athletes
 * header string.
 */
package app.favorites.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui3.HeaderBinding
import com.belvolin.app.R
import com.belvolin.app.feature.more.favorites.FavoritesListItem

class HeaderViewHolder(
    val layoutInflater: LayoutInflater,
    parent: ViewGroup
) : BaseViewHolder<HeaderBinding>(
    HeaderBinding.inflate(layoutInflater, parent)
) {
    override fun bind(model: FavoritesListItem) {
        binding.title.text = layoutInflater.context.getString(R.string.followed_athletes_header)
    }
}
