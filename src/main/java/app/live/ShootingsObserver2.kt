/*
 * Renders a participant's shooting state into a result row whenever new ShootingData arrives. The
 * data's hash is stored on the LiveParticipant in previousPosition and compared on the next
 * emission. The target's delayed touch handling and flag marking therefore run only on a real
 * change after a first display. Hits are always redrawn, and the misses and spares indicators are
 * then sized and shown or hidden from the same data.
 */
package app.live

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.live2.AthleteEvent
import app.live2.LiveParticipant
import app.live2.ShootingData

class ShootingsObserver2(
    val target: AthleteEvent,
    val view: AthleteResultViewHolder,
    val sparesEnabled: Boolean
) : Observer<Any?> {
    override fun onChanged(newValue: Any?) {
        val value = newValue as ShootingData?
        checkNotNull(value)
        val hashCode = value.hashCode()
        val event = target as LiveParticipant
        // Only treat the data as new when a previous state was shown and it differs
        val changed = event.previousPosition?.let { hashCode != it }
            ?: false

        // The hash is stored even on the first emission, and because there is no earlier hash to
        // compare with, the first update never counts as changed.
        event.previousPosition = hashCode

        val holder = view
        holder.targetView.let {
            with(it) {
                reset()
                if (changed) {
                    if (value.lastShotMissed) {
                        handler?.also { handler ->
                            handler.removeCallbacks(touchHandler)
                            // Any pending run of touchHandler is removed before it is posted again
                            // 500 ms later, so rapid updates leave only one scheduled run.
                            handler.postDelayed(touchHandler, 500L)
                        }
                    }
                    markFlags(value.gotHit)
                }
                markHits(value.hits)
            }
        }
        value.missCount.let {
            holder.missesView.let { view ->
                if (it > 0) {
                    // The dot count is clamped to the view's grid capacity; for example, 7 misses
                    // in a 2-row, 3-column view show 6 dots.
                    view.dotCount = maxOf(0, minOf(it, view.rows * view.columns))
                    view.invalidate()
                    view.isVisible = true
                } else {
                    view.isVisible = false
                }
            }
        }
        holder.sparesView.let {
            // Spares show when there are penalty loops, or when spares are enabled, at least one
            // shot missed and at least five shots were fired; in that second case filledCount can
            // be 0.
            if ((value.penaltyLoops > 0)
                || (sparesEnabled && value.missCount > 0 && value.totalShots >= 5)) {
                it.filledCount = value.penaltyLoops
                it.invalidate()
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
    }
}
