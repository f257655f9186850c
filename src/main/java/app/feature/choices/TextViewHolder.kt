/*
 * Shows a TextItem's text in a layout whose root view is itself the TextView. A different root
 * makes construction fail at the cast.
 */
package app.feature.choices

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.belvolin.app.R

class TextViewHolder(inflater: LayoutInflater, parent: ViewGroup) : ListItemViewHolder(inflater.inflate(R.layout.view_text, parent, false)) {
    val textView: TextView = itemView as TextView

    override fun bind(model: ListItem2) {
        val text = (model as TextItem).text
        this.textView.text = text
    }
}
