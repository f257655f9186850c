/*
 * Updates an athlete row's shooting display from each ShootingData emission. The data's hash is
 * stored in the participant's previousRank, and a change from the stored value triggers the
 * animations. Hits, the miss dots and the spares view are redrawn on every update.
 */
package app.live

import android.view.View
import androidx.lifecycle.Observer
import app.live2.Event
import app.live2.LiveParticipant
import app.live2.ShootingData
import kotlin.math.max
import kotlin.math.min

class ShootingsObserver(val state: Event, val binding: AthleteItemViewHolder, val isCompact: Boolean) : Observer<Any> {
    override fun onChanged(shootings: Any) {
        shootings as ShootingData
        val hash = shootings.hashCode()
        val participant = state as LiveParticipant
        // Animate only when the shootings changed since the last update
        val doAnim = participant.previousRank?.let { it.toInt() != hash } ?: false
        participant.previousRank = hash
        with(binding) {
            val view = targetView
            // Cleared before each redraw, so no marks linger from the previous data.
            view.reset()
            if (doAnim) {
                if (shootings.lastShotMissed) {
                    // The handler is null while the view is detached. Removing the callback first
                    // leaves at most one touchHandler run pending, 500 ms out.
                    view.handler?.let {
                        it.removeCallbacks(view.touchHandler)
                        it.postDelayed(view.touchHandler, 500)
                    }
                }
                view.markFlags(shootings.gotHit)
            }
            view.markHits(shootings.hits)
            with(shootings.missCount) {
                val mv = missesView
                if (this > 0) {
                    // Clamped to the grid size; for example, 7 misses on a 2-by-3 grid show 6
                    // dots.
                    mv.dotCount = max(0, min(this, mv.rows * mv.columns))
                    mv.invalidate()
                    mv.visibility = View.VISIBLE
                } else {
                    mv.visibility = View.GONE
                }
            }
            with(shootings) {
                val sv = sparesView
                // && binds tighter than ||. For example, a compact row with 0 loops, 1 miss and 5
                // shots is visible with filledCount 0.
                val visible = (penaltyLoops > 0 || isCompact && missCount > 0 && totalShots >= 5)
                if (visible) {
                    sv.filledCount = penaltyLoops
                    sv.invalidate()
                }
                sv.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
    }

}
