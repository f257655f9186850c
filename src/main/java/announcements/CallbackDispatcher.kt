/*
 * Routes one-argument callbacks by the kind code given at construction. target is cast to the
 * receiver that kind expects, and p1 to the value it carries. Most kinds push the value into an
 * adapter, view or view model and return Unit. Kind 6 instead maps a Competitor to a
 * CupRoster.CupMember and returns it. A kind paired with the wrong target or argument fails with
 * ClassCastException at the first cast.
 */
package announcements

import android.view.View
import androidx.lifecycle.viewModelScope
import com.belvolin.app.feature.athletes.AthletesViewModel
import com.belvolin.app.feature.home.HomeFragment
import com.belvolin.app.feature.loc.announcements.LocAnnouncementsFragment
import com.belvolin.app.feature.more.eventupdates.UpdatesAdapter
import com.belvolin.app.feature.news.NewsAdapter
import com.belvolin.app.feature.onboarding.favoritecountryselection.FavoriteCountrySelectionFragment
import com.belvolin.app.feature.stats.StatsCategoryModel
import com.belvolin.app.feature.stats.StatsFragment
import com.belvolin.app.feature.stats.StatsNavigation
import onboardingui.CountryItem
import app.notifications.model.NotificationsAdapter
import app.data.season.Competitor
import app.data.season.CupRoster
import app.ui3.ToggleGroupBinding

class CallbackDispatcher
/**
 * kind: 0 = loc announcements callback
 * 1 = UpdatesAdapter callback
 * 2 = NotificationsAdapter callback
 * 3 = NewsAdapter callback
 * 4 = FavoriteCountrySelectionFragment callback
 * 5 = StatsFragment callback
 * 6 = Competitor to CupMember mapping
 * 7 = ToggleGroupBinding callback
 * 8 = AthletesViewModel callback
 * any other = HomeFragment callback
 */
(val kind: Int, val target: Any?) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // loc announcements callback
                val messages = p1 as Set<Int>
                // The view model is reached through the fragment and cast to
                // AnnouncementsViewModel, so the fragment's view model must be that type.
                val viewModel = (target as LocAnnouncementsFragment).viewModel as AnnouncementsViewModel
                // While a load is running, new selections are dropped rather than queued.
                if (!viewModel.isLoading) {
                    // The selected ids are copied to a list in the set's iteration order before
                    // being handed to the continuation.
                    val list: List<Int> = messages.toList()
                    val scope = viewModel.viewModelScope
                    val block = AnnouncementsLoadContinuation(viewModel, list, null, null)
                    // repository.load receives the view model's scope together with the
                    // continuation built above.
                    viewModel.repository.load(scope, block)
                }
                return Unit
            }
            1 -> {
                // UpdatesAdapter callback
                target as UpdatesAdapter
                // Kinds 1 to 3 only pass the list to submitList. The cast to List<Nothing>? is
                // unchecked, so element types are not verified here.
                target.submitList(p1 as List<Nothing>?)
                return Unit
            }
            2 -> {
                // NotificationsAdapter callback
                target as NotificationsAdapter
                target.submitList(p1 as List<Nothing>?)
                return Unit
            }
            3 -> {
                // NewsAdapter callback
                target as NewsAdapter
                target.submitList(p1 as List<Nothing>?)
                return Unit
            }
            4 -> {
                // FavoriteCountrySelectionFragment callback
                val item = p1 as CountryItem
                val viewModel = (target as FavoriteCountrySelectionFragment).viewModel
                // A null checked state is stored as false, so unchecking "FR" leaves an entry "FR"
                // -> false rather than removing the key.
                val selected = item.checked.value as Boolean?
                val selectedCountries = viewModel.selections as MutableMap<String, Boolean>
                selectedCountries[item.isoCode] = selected ?: false
                return Unit
            }
            5 -> {
                // StatsFragment callback
                val nav = p1 as StatsNavigation?
                val sortFilter = (target as StatsFragment).resultsViewModel.sortFilter
                val query = sortFilter.query
                // No navigation target clears the query to an empty string.
                if (nav == null) {
                    query.value = ""
                } else {
                    var filterText: String
                    // Standings format the title with only the season name. Other modes format the
                    // subtitle with season and cup name; a null cup becomes "" so the format still
                    // receives two arguments.
                    if (nav.mode == StatsCategoryModel.CategoryType.STANDINGS) {
                        filterText = String.format(sortFilter.title, nav.seasonName)
                    } else {
                        filterText = String.format(
                            sortFilter.subtitle,
                            nav.seasonName,
                            nav.cupName ?: ""
                        )
                    }
                    query.value = filterText
                }
                return Unit
            }
            6 -> {
                // Competitor to CupMember mapping
                val competitor: Competitor = p1 as Competitor
                // Here target is a set of strings, passed unchanged to every CupMember built by
                // this dispatcher.
                return CupRoster.CupMember(competitor, target as Set<String>)
            }
            7 -> {
                // ToggleGroupBinding callback
                val visible = p1 as Boolean
                val binding = target as ToggleGroupBinding
                // Hiding uses GONE, so the toggle group takes no layout space.
                if (visible) {
                    binding.toggleGroup.setVisibility(View.VISIBLE)
                } else {
                    binding.toggleGroup.setVisibility(View.GONE)
                }
                return Unit
            }
            8 -> {
                // AthletesViewModel callback
                val loading = p1 as Boolean
                val viewModel = target as AthletesViewModel
                // The flag is set before updateItems, so the rebuilt items see the new loading
                // state.
                viewModel.isLoading = loading
                viewModel.updateItems()
                return Unit
            }
            else -> {
                // HomeFragment callback
                p1 as Boolean?
                val viewModel = (target as HomeFragment).viewModel
                viewModel.refresh()
                return Unit
            }
        }

    }
}
