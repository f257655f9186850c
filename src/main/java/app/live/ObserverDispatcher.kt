/*
 * Observer that pushes LiveData values into a target chosen by kind: a follow tracker's update
 * callback, a lap label, a race row highlight, an announcement header or a timeline list. Each
 * kind casts the value and target to the types it expects.
 */
package app.live

import android.view.View
import androidx.lifecycle.Observer
import app.data.season.DiffableItem as TimelineItem
import app.home.nav.AnnouncementViewHolder
import app.home.nav.TimelineEventItem
import app.person.RaceListViewHolder
import app.timeline.TimelineView
import app.ui.ClickDispatcher
import java.util.Locale

class ObserverDispatcher(val kind: Int, val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // This is the kind AthleteFollowTracker registers, and it passes the followed set
                // on to that tracker's onUpdate.
                value as Set<String>
                (target as AthleteFollowTracker).onUpdate.invoke(value)
            }

            1 -> {
                value as String
                (target as AthleteItemViewHolder).lapText.text = value
            }

            2 -> {
                value as Boolean
                val holder = target as RaceListViewHolder
                // A null tag means no highlight, so the background is removed rather than painted.
                val tag = if (value) holder.highlightColor else null
                if (tag != null) {
                    holder.binding.root.setBackgroundColor(tag)
                } else {
                    holder.binding.root.background = null
                }
            }

            3 -> {
                // First holds the timeline items and second holds the organizer ids whose events
                // show the action button; either may be null.
                value as Pair<List<TimelineItem>?, List<String>?>
                val first = value.first
                // Nothing is updated when the item list is null or holds no selected
                // TimelineEventItem.
                val item = first?.firstOrNull { it is TimelineEventItem && it.selected }

                if (item != null) {
                    item as TimelineEventItem
                    val holder = target as AnnouncementViewHolder
                    holder.titleView.text = item.seasonEvent.description

                    // A null id list counts as not containing the organizer.
                    val showAction = value.second?.contains(item.seasonEvent.organizerId) == true
                    val label = item.seasonEvent.name

                    val status = holder.statusView
                    val button = holder.actionButton

                    // Exactly one of the status label and the action button is shown, each with
                    // the uppercased event name; Locale.ROOT keeps the casing independent of the
                    // device language.
                    if (showAction) {
                        status.visibility = View.GONE
                        button.run {
                            visibility = View.VISIBLE
                            text = label.uppercase(Locale.ROOT)
                            setOnClickListener(
                                ClickDispatcher(
                                    6,
                                    item
                                )
                            )
                        }
                    } else {
                        button.visibility = View.GONE

                        status.run {
                            visibility = View.VISIBLE
                            text = label.uppercase(Locale.ROOT)
                        }
                    }

                }
            }

            else -> {
                value as List<*>
                (target as TimelineView).run {
                    events = value as List<app.data.season.DiffableItem>
                    // The same list is kept in events and submitted to the adapter, so the two
                    // stay in step.
                    adapter.submitList(value)
                }
            }
        }
    }
}
