/*
 * Shows an editorial message row: the live message layout's title view gets the event's text.
 */
package app.live

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.live2.EditorialMessageEvent
import app.live2.Event
import com.belvolin.app.R

class TextViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
) : ModelViewHolder(layoutInflater.inflate(R.layout.row_live_message, parent, false)) {
    /**
     * !! throws during construction if the layout has no title_view.
     */
    val titleView: TextView =
        itemView.findViewById<TextView>(R.id.title_view)!!

    override fun bind(model: Event) {
        model as EditorialMessageEvent
        titleView.text = model.text
    }
}
