package app.athletes.async

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui3.MaxImageBinding
import com.belvolin.app.feature.athletes.AdListItem
import com.belvolin.app.feature.athletes.ListItem
import com.belvolin.app.feature.athletes.SponsorItem

/**
 * A row whose item binds itself: kind 1 is the sponsor banner (MaxImageBinding), kind 0 the
 * inline ad placed into the frame.
 */
class BoundItemHolder(binding: ViewBinding, private val kind: Int) : BaseViewHolder<ViewBinding>(binding) {

    override fun bind(model: ListItem) {
        when (kind) {
            1 -> (model as SponsorItem).model.bind(binding as MaxImageBinding)
            else -> (model as AdListItem).model.attachTo(binding.root as ViewGroup)
        }
    }
}
