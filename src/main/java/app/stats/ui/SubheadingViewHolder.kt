/*
 * Inflates the subheading layout and shows a SubheadingItem's title; bind casts the model, so it
 * must receive only subheading items.
 */
package app.stats.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.belvolin.app.R

class SubheadingViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    StatsViewHolder(inflater.inflate(R.layout.item_stats_filter_subheading, parent, false)) {

    private val titleView: TextView = itemView.findViewById<TextView>(R.id.subheading_item_title)!!

    override fun bind(model: DropDownItem) {
        val subheading = model as SubheadingItem

        titleView.text = subheading.title
    }
}
