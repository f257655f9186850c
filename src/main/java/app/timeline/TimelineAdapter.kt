/*
 * Shows DiffableItem lists as fixed-width timeline cells, letting ListAdapter diff each submitted
 * list through DiffItemCallback. Binding stores each item's id as the cell's view tag; the click
 * handler reads that tag and passes it to clickListener. Items with an id are drawn as
 * TimelineEventItem with icon, badge and date, others as dimmed cells with a hidden icon and blank
 * text.
 */
package app.timeline
import com.belvolin.app.R

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.data.season.DiffableItem
import app.home.nav.TimelineEventItem
import app.ui2.DiffItemCallback

// Adapter for the RecyclerView
open class TimelineAdapter(
    context: Context,
    // Pre-calculated width of each item
    private val itemWidth: Int
) : ListAdapter<DiffableItem, RecyclerView.ViewHolder>(DiffItemCallback()) {

    private val inflater = LayoutInflater.from(context)
    var clickListener: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TimelineViewHolder(inflater, parent).apply {
            // Set once per holder; the tag is read at click time, so the id follows whatever item
            // is bound now, and untagged cells or a null listener do nothing.
            itemView.setOnClickListener {
                val id = itemView.tag as? String
                if (id != null) clickListener?.invoke(id)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders only ever come from onCreateViewHolder, so this cast holds.
        holder as TimelineViewHolder
        val item = getItem(position)
        // Items with an id are timeline events
        val data = if (item.id != null) item as TimelineEventItem else null
        holder.itemView.tag = item.id
        // Replaces the inflated layout params so every cell is exactly itemWidth wide; height
        // wraps content.
        holder.itemView.layoutParams = ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Non-event items and unselected events share the dimmed 0.5 alpha; only a selected event
        // is fully opaque.
        val alpha = if (data?.selected != true) 0.5f else 1f
        holder.icon.alpha = alpha
        holder.label.alpha = alpha
        holder.badge.alpha = alpha

        if (data != null) {
            holder.icon.visibility = View.VISIBLE
            if (data.seasonEvent.isCancelled) {
                holder.icon.setImageResource(android.R.drawable.ic_delete)
            } else {
                holder.icon.setImageResource(data.seasonEvent.flag ?: 0)
            }
        } else {
            holder.icon.visibility = View.INVISIBLE
        }

        if (data?.isWchEvent == true) {
            holder.badge.text = ""
            holder.badge.background = AppCompatResources.getDrawable(holder.itemView.context, R.drawable.timeline_badge_large)
        } else {
            // Display number for ordinary events
            holder.badge.text = data?.index?.toString() ?: ""
            holder.badge.background = AppCompatResources.getDrawable(holder.itemView.context, R.drawable.timeline_badge)
        }

        // A null date, as for every non-event item, clears the label.
        holder.label.text = data?.date
    }

    class TimelineViewHolder(inflater: LayoutInflater, parent: ViewGroup)
        : RecyclerView.ViewHolder(inflater.inflate(R.layout.view_timeline_item, parent, false))
    {
        val icon: ImageView = itemView.findViewById(R.id.timelineEventIcon)
        val label: TextView = itemView.findViewById(R.id.timelineEventLabel)
        val badge: TextView = itemView.findViewById(R.id.timelineEventBadgeText)
    }
}
