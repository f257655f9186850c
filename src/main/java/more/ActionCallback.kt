/*
 * Packs several one-argument callbacks into one class. The integer passed at construction picks a
 * branch, and that branch casts both the stored object and the call's argument to the types it
 * expects. The branches submit lists to adapters, toggle a back-press callback, log a data state,
 * chain two grid views, select a season, or launch followed-athlete or profile updates in a
 * view-model scope. A stored object of the wrong type fails with a ClassCastException only when
 * the callback is invoked.
 */
package more

import android.view.View
import androidx.lifecycle.viewModelScope
import app.athlete2.AthleteProfileOverviewViewModel
import app.athlete2.update
import app.data.season.AthleteProfile
import app.favorites.adapter.updateFollowedAthletesCoroutine
import androidx.activity.OnBackPressedCallback
import app.ui2.GridLayoutBuilder
import com.belvolin.app.MainActivity
import com.belvolin.app.data.aws.AmplifyIntegration
import com.belvolin.app.feature.athleteProfile.allResults.AthleteAllResultsFragment
import com.belvolin.app.feature.home.HomeAdapter
import com.belvolin.app.feature.more.favorites.FollowedAthletesFragment
import com.belvolin.app.feature.stats.StatsAdapter
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

/**
 * The arity value is a branch selector, not a parameter count. For example, ActionCallback(6,
 * fragment) always routes to the season-selection branch.
 */
internal class ActionCallback(
  private val arity: Int,
  private val boundArg0: Any?,
) : Function1<Any?, Unit> {
  /**
   * The meaning of the argument depends entirely on arity. For example, invoking arity 6 with null
   * selects the season "" rather than skipping the call.
   */
  override fun invoke(arg0: Any?): Unit {

    // Any value not matched below, including negatives and numbers above 7, falls through to the
    // HomeAdapter branch.
    when (arity) {
      0 -> {
        val arg0C = arg0 as List<MoreItem>
        val boundArg0C = boundArg0 as ItemAdapter

        boundArg0C.submitList(arg0C)
      }
      1 -> {
        val arg0C = arg0 as Set<String>
        val boundArg0C = boundArg0 as FollowedAthletesFragment
        val viewModel = boundArg0C.viewModel
        // The update runs inside the view model's scope, so it is cancelled when the view model is
        // cleared, and invoke returns before it finishes.
        viewModel.viewModelScope.launch { updateFollowedAthletesCoroutine(viewModel, arg0C) }
      }
      2 -> {
        val arg0C = arg0 as Boolean
        val boundArg0C = boundArg0 as OnBackPressedCallback

        // This switch decides whether the callback intercepts back presses at all.
        boundArg0C.isEnabled = arg0C
      }
      3 -> {
        val arg0C = arg0 as List<Nothing>
        val boundArg0C = boundArg0 as StatsAdapter

        boundArg0C.submitList(arg0C)
      }
      4 -> {
        val arg0C = arg0 as AmplifyIntegration.DataState
        val boundArg0C = boundArg0 as MainActivity

        // The logger is keyed by the activity's runtime class, and the state is rendered into the
        // {} placeholder through its toString.
        LoggerFactory.getLogger(boundArg0C.javaClass).info("New notification: {}", arg0C)
      }
      5 -> {
        val arg0C = arg0 as List<View>
        val boundArg0C = boundArg0 as GridLayoutBuilder.GridScope

        // 7 and 6 are the end and start sides: chain the first view to the second
        boundArg0C.constraints.connect(arg0C[0].id, 7,
            arg0C[1].id, 6)
        // Linking both directions ties the two views into a chain. The list must hold at least two
        // views, or indexing throws an IndexOutOfBoundsException.
        boundArg0C.constraints.connect(arg0C[1].id, 6,
            arg0C[0].id, 7)
      }
      6 -> {
        val arg0C = arg0 as String?
        val boundArg0C = boundArg0 as AthleteAllResultsFragment

        // A null season becomes the empty string, so selectSeason always gets a non-null value.
        boundArg0C.viewModel.selectSeason(arg0C ?: "")
      }
      7 -> {
        val arg0C = arg0 as AthleteProfile?
        if (arg0C != null) {
          val boundArg0C = boundArg0 as AthleteProfileOverviewViewModel
          // The id is read before launching, so the coroutine captures only the id and not the
          // whole profile.
          val ibuId = arg0C.ibuId
          boundArg0C.viewModelScope.launch { boundArg0C.update(ibuId) }
        }
      }
      else -> {
        val arg0C = arg0 as List<Nothing>
        val boundArg0C = boundArg0 as HomeAdapter

        boundArg0C.submitList(arg0C)
      }
    }
  }
}
