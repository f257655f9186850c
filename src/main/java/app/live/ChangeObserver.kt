/*
 * Reacts to LiveData changes for two owners: a FollowTracker that swaps its follow resolver when
 * the competition state changes, or a content-cards screen that resubmits its cards.
 */
package app.live

import androidx.lifecycle.Observer
import app.cards.CardRecyclerView as ContentCardsFragment
import app.cards.ContentCardsViewModel
import app.live2.CompetitionState
import app.prefs.FollowPreferences
import com.belvolin.app.feature.home.HomeItem

class ChangeObserver(val owner: Any, val kind: Int, val extra: Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                value as CompetitionState
                (owner as FollowTracker).run {
                    // The old resolver is ended first so its observer is detached before the new
                    // one starts; otherwise both would report follow changes.
                    resolver?.onSessionEnd()

                    val prefs = extra as FollowPreferences

                    // A started competition uses AthleteFollowState and any other uses
                    // AthleteFollowTracker; both report the followed set to onFollowChanged.
                    val newResolver =
                        if (value.started) {
                            AthleteFollowState(prefs, FollowFunction(1, this, FollowTracker::class.java, "onFollowChanged", "onFollowChanged(Ljava/util/Set;)V", 0, 0))
                        } else {
                            AthleteFollowTracker(prefs) { FollowTracker.onFollowChanged(this, it) }
                        }

                    resolver = newResolver

                    newResolver.onSessionStart()
                }
            }

            else -> {
                // The emitted list is not used; the view model's current cards are resubmitted,
                // and nothing happens while they are null.
                value as List<*>
                (owner as HomeItem).let {
                    (it as ContentCardsViewModel).cards.value?.let { cards ->
                        (extra as ContentCardsFragment).cardAdapter.submitList(cards)
                    }
                }
            }
        }
    }
}
