package app.athletes.async

import app.ui3.ImageTextCardBinding
import com.belvolin.app.feature.athletes.AthleteSubTitleItem
import com.belvolin.app.feature.athletes.ListItem

/**
 * A section header of the athletes list: its icon and title.
 */
class CountryViewHolder(binding: ImageTextCardBinding) : BaseViewHolder<ImageTextCardBinding>(binding) {

    override fun bind(model: ListItem) {
        val item = model as AthleteSubTitleItem
        binding.textView.text = item.title
        binding.imageView.setImageResource(item.iconRes)
    }
}
