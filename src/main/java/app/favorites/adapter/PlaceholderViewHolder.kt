/*
 * Holder for a prebuilt binding; bind does nothing, so the row stays as inflated.
 */
package app.favorites.adapter

import app.ui3.TextLabelBinding
import com.belvolin.app.feature.more.favorites.FavoritesListItem

class PlaceholderViewHolder(
    binding: TextLabelBinding
) : BaseViewHolder<TextLabelBinding>(binding) {
    override fun bind(model: FavoritesListItem) = Unit
}
