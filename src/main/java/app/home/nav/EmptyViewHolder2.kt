/*
 * Holder for a supplied view whose bind does nothing.
 */
package app.home.nav

import android.view.View
import com.belvolin.app.feature.home.HomeItem

class EmptyViewHolder2(
    view: View,
) : BaseViewHolder(view) {

    override fun bind(model: HomeItem) = Unit
}
