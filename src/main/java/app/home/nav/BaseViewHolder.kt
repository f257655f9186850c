/*
 * Base holder for home-list rows; each subclass casts the HomeItem it receives in bind.
 */
package app.home.nav

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvolin.app.feature.home.HomeItem

open abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open abstract fun bind(model: HomeItem)
}
