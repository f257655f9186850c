/*
 * Serves several callers through one function type. The id picks a branch that casts the incoming
 * value and the stored target, then either updates UI or view-model state or, in branch 4, answers
 * a Boolean membership test. A caller using this as a predicate must use id 4, because every other
 * branch returns Unit. Branch 6 rebuilds the season header rows on each emission. The last branch
 * reselects competitions for the currently selected timeline event.
 */
package app.ui

import android.view.View
import android.widget.TextView
import app.athlete.HeaderSection
import app.athlete.ProfileHeaderViews
import app.favorites.TeamSlot
import app.data.season.AthleteResult
import app.data.season.SeasonEntry
import app.data.season.SeasonFormat
import com.belvolin.app.feature.more.favorites.FavoritesListItem as FavoritesAdapterItemMarker
import app.stats.ui.FilterAdapter
import com.belvolin.app.R
import com.belvolin.app.feature.home.HomeFragment
import com.belvolin.app.feature.loc.LocOverviewFragment
import com.belvolin.app.feature.more.favorites.AthletesAdapter as FavoritesAdapter
import com.belvolin.app.feature.more.favorites.team.FavoriteTeamsFragment

/**
 * consolidates anonymous lambdas from
 *
 *     { favouritesAdapter.submitList(it) }
 *     { iocs -> iocs.contains(athlete.getIoc()) }
 *     it : List<SeasonEntry> -> fills the season header rows
 */
class ResultsLambda(
    private val id: Int,
    private val target: Any,
) : ((Any?) -> Any?) {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when(id){
            // One set drives two flags. The title's following flag is checked by organizer id, and
            // the venue updates' loading flag by venue id.
            0 -> { val sizeMap = p1 as Set<String>
                val vm = (target as LocOverviewFragment).viewModel
                vm.overviewTitle?.let {
                    // When overviewTitle is null, only the venue flag below is updated.
                    it.isFollowing.value = sizeMap.contains(it.organizer.organizerId)
                }
                with (vm.venueEventUpdates) {
                    val venueId = venueId
                    isLoading.value = sizeMap.contains(venueId)
                }
            }
            1 -> { val vm = target as FavoritesAdapter
                vm.submitList(p1 as List<FavoritesAdapterItemMarker>)
            }
            2 -> {
                val team = p1 as TeamSlot
                target as FavoriteTeamsFragment
                target.viewModel.apply {
                    // A null selection is recorded as false. The map is keyed by team id, so a
                    // repeated emission for the same team overwrites its entry.
                    teamSelections[team.id] = team.selected.value ?: false
                }
            }
            3 -> { val vm = target as FilterAdapter
                vm.submitList(p1 as List<app.stats.ui.ListItem>)
            }
            4 -> {
                val it = p1 as Set<String>
                val athlete = target as AthleteResult
                // This is the only branch whose return value carries meaning: true when the
                // athlete's NOC is in the set.
                return it.contains(athlete.NOC)
            }
            5 -> {
                val following = p1 as Boolean
                val vm = target as ProfileHeaderViews
                // following=true shows the remove label with the button selected. false shows the
                // add label, unselected.
                val addToFavouritesText = if (following) R.string.remove_from_favourites else R.string.add_to_favourites
                vm.actionButton.apply {
                    text = vm.context.getString(addToFavouritesText)
                    isSelected = following
                }
            }
            6 -> {
                val seasons = p1 as List<SeasonEntry>
                val header = target as HeaderSection
                // Existing rows are cleared first, so repeated emissions do not stack season rows.
                header.clearChildren()
                header.titleView.apply {
                    // An empty list hides the title. Otherwise the title shows the last entry's
                    // season in long form, formatted through emptyText.
                    if (seasons.isEmpty()) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                        text = header.emptyText.format(
                            SeasonFormat.toLongSeason(
                                seasons.last().seasonShort
                            )
                        )
                    }
                }
                for (season in seasons) {
                    // Each row is inflated without attaching and added explicitly at the end of
                    // the loop, so rows appear in list order.
                    val seasonView = header.inflater.inflate(R.layout.view_item_header_section, header.container, false)
                    seasonView.findViewById<TextView>(R.id.cup)
                        .setText(season.cup.cupTitle)
                    // numeric totals are formatted, anything else is shown as is
                    val totalPoints = season.total?.let { total ->
                        total.toIntOrNull()?.let { header.seasonItem.format(it) } ?: total
                    } ?: ""
                    // For example, a total of "12" goes through seasonItem.format(12), "DNF" stays
                    // "DNF", and a null total leaves the cell empty.
                    seasonView.findViewById<TextView>(R.id.total)
                        .text = totalPoints

                    // A null totalScore also leaves the rank cell empty.
                    val all = season.totalScore?.toString() ?: ""
                    seasonView.findViewById<TextView>(R.id.rank)
                        .text = all

                    header.container.addView(seasonView)
                }
            }
            else -> {
                val entries = p1 as List<*>
                val home = target as HomeFragment
                // Takes the event id of the first selected timeline item. The id is null when
                // nothing is selected or that item has no season event.
                val selectedEvent = home.viewModel.competitionSection
                    .timelineItems
                    .firstOrNull{ it.selected }
                    ?.seasonEvent
                    ?.id

                home.viewModel.setCompetitionsByEventId(selectedEvent)
            }
        }
        // Every branch except 4 ends here and returns Unit.
        return Unit
    }
}
