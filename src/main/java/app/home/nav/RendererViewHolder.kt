/*
 * Loads an AdItem's ad into the holder's root view, which the cast requires to be a ViewGroup.
 */
package app.home.nav

import android.view.View
import android.view.ViewGroup
import com.belvolin.app.feature.home.AdItem
import com.belvolin.app.feature.home.HomeItem

class RendererViewHolder(
    view: View,
) : BaseViewHolder(view) {

    override fun bind(model: HomeItem) {
        (model as AdItem).binding.loadAd(itemView as ViewGroup)
    }
}
