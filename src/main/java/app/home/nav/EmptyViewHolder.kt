/*
 * Placeholder row whose bind does nothing, so the view stays as inflated.
 */
package app.home.nav

import android.view.View
import com.belvolin.app.feature.home.HomeItem

class EmptyViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(model: HomeItem) {}
}
