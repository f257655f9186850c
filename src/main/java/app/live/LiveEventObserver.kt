/*
 * Rebinds an athlete result row whenever its observed AthleteEvent changes, switching the row
 * between two layouts. An intermediate result event detaches the row's three LiveData bindings and
 * hides the shooting views. It then shows time, gap or status, rank and penalties taken from the
 * event itself. A shooting event does the reverse: it shows the target view and binds the
 * participant's rank, label and status LiveData to the holder, so later updates arrive without a
 * new event. For either type, the athlete's image, bib, name and click listener are then set.
 * Other event types clear the click listener and leave everything else as it was.
 */
package app.live

import android.view.View
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import app.country.HtmlNames
import app.live2.AthleteEvent
import app.live2.AthleteResultEvent
import app.live2.ElnoLor
import app.live2.RaceEvent as LiveEvent
import app.live2.LiveParticipant
import app.ui2.ImageLoader

/** Binds live events of an athlete to its result view holder. */
class LiveEventObserver(val holder: AthleteResultViewHolder) : Observer<AthleteEvent> {
    override fun onChanged(event: AthleteEvent) {
        holder.run {
            // Stays null for event types other than the two handled below.
            var participant: ElnoLor? = null
            when (event.type) {
                LiveEvent.EventType.ATHLETE_INTERMEDIATE_EVENT -> (event as AthleteResultEvent).run {
                    // This detaches the rank, label and status observations made for a shooting
                    // event, now that the holder shows a result.
                    intLiveData.unobserve()
                    stringLiveData.unobserve()
                    statusLiveData.unobserve()
                    targetView.visibility = View.GONE
                    missesView.visibility = View.GONE
                    sparesView.visibility = View.GONE

                    val resultType = resultType
                    val msg = message
                    val t = timeView
                    val stateView = statusView
                    val gap = gapView
                    // TimeValue and TextValue both put the message in the time view. They differ
                    // in whether the gap view or the status view shows the formatted value.
                    // StatusValue writes its text into the time view and hides the other two.
                    // EmptyValue leaves all three views as the previous bind set them.
                    when (resultType) {
                        // Gap / Time
                        is ResultDisplayValue.TimeValue -> {
                            gap.text = resultType.getDisplayText(null)
                            t.text = msg
                            stateView.visibility = View.INVISIBLE
                            gap.visibility = View.VISIBLE
                        }
                        // State / Time
                        is ResultDisplayValue.TextValue -> {
                            stateView.text = resultType.getDisplayText(null)
                            t.text = msg
                            stateView.visibility = View.VISIBLE
                            gap.visibility = View.INVISIBLE
                        }
                        // Status only
                        is ResultDisplayValue.StatusValue -> {
                            // Only the status value is formatted with a context; the other two
                            // pass null.
                            t.text = resultType.getDisplayText(context)
                            stateView.visibility = View.INVISIBLE
                            gap.visibility = View.INVISIBLE
                        }
                        is ResultDisplayValue.EmptyValue -> Unit
                    }
                    // Rank
                    place?.let {
                        // A null place hides the rank view instead of showing stale text.
                        rankView.text = it.toString()
                        rankView.visibility = View.VISIBLE
                    } ?: run { rankView.visibility = View.GONE }
                    showPenalties(penalties)
                    participant = athlete
                }
                LiveEvent.EventType.ATHLETE_SHOOTING_EVENT -> (event as LiveParticipant).run {
                    targetView.visibility = View.VISIBLE
                    gapView.visibility = View.INVISIBLE
                    statusView.visibility = View.INVISIBLE
                    rankView.visibility = View.GONE
                    // Each shooting event binds all three sources again; only the intermediate
                    // branch detaches them.
                    intLiveData.observe(rankData as androidx.lifecycle.LiveData<Int>, lifecycleOwner, LiveUiObserver(0, holder))
                    stringLiveData.observe(labelData as androidx.lifecycle.LiveData<String>, lifecycleOwner, LiveViewObserver(holder, 0))
                    statusLiveData.observe(stateData, lifecycleOwner, ShootingsObserver2(event, holder, finished))
                    participant = athlete
                }
                else -> Unit
            }
            participant?.run {
                imageRepository.loadAthleteImage(
                    ImageLoader.AthleteImageSize.LIST_ITEM,
                    ibuId,
                    flagView,
                )

                bibView.text = bib
                nameView.text = HtmlCompat.fromHtml(
                    HtmlNames.formatNameWithShort(familyName, shortName),
                    0,
                )
                // The listener captures this event, so a click reflects the event from the latest
                // bind.
                itemView.setOnClickListener(ItemClickListener(holder, this, event))
            } ?: itemView.setOnClickListener(null)
            // Only the intermediate branch calls showPenalties. When the fourth penalty view has
            // no text, the penalty views are drawn from an empty list instead.
            if (penaltyView4.text.isEmpty())
                showPenalties(emptyList())
        }
    }
}
