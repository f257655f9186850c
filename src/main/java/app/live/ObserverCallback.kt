/*
 * Dispatches a value by kind: kind 0 re-trims the leaderboard list when loading changes, kind 1
 * shows a clear popup, and any other kind binds a season drop-down to a home section holder.
 * Target and owner are cast per kind and must match it.
 */
package app.live

import android.view.View
import androidx.lifecycle.MediatorLiveData
import app.core.setIfChanged
import app.home.nav.HomeHeaderViewHolder as HomeSectionViewHolder
import app.dialogs.PopupMenuHelper as ClearPopup
import app.ui2.DropDownModel
import com.belvolin.app.feature.home.HomeItem
import com.belvolin.app.feature.live.athlete.ElnoLorFragment

// Handles a value for the target and owner selected by kind.
class ObserverCallback(
    private val target: Any,
    private val kind: Int,
    private val owner: Any,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // Re-trims the page's current athletes with the new loading flag and keeps only the
            // list half of the result; athletes.value!! throws if no list is set yet.
            0 -> {
                (target as MediatorLiveData<List<LeaderboardRangeItemViewModel>>).value =
                    LeaderboardViewModel.RangePage.trimWithCount(
                        (owner as LeaderboardViewModel.RangePage).athletes.value!!,
                        value as Boolean
                    ).first
            }
            1 -> {
                // The value is the clear action itself, handed to the popup, with owner as the
                // anchor view.
                val onClear = value as () -> Unit
                val context = (target as ElnoLorFragment).requireContext()
                ClearPopup.show(context, owner as View, onClear)
            }
            else -> {
                val dropDownModel = value as DropDownModel<app.data.season.Season, app.home.nav.SeasonEventListItem>
                val holder = target as HomeSectionViewHolder
                // A null season writes nothing; a non-null one goes through setIfChanged on
                // competitionList.
                holder.seasonNameAdapter.bind(dropDownModel) { season -> season?.let { (owner as com.belvolin.app.feature.home.CupSelectorViewModel).competitionList.setIfChanged(it) } }
            }
        }
    }
}
