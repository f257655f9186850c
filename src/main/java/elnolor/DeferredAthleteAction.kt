/*
 * Zero-argument thunk whose work is chosen by kind. Kind 0 turns on showing all athlete items and
 * rebuilds them. Kind 1 groups a race's result items by groupKey and sorts each group. Any other
 * kind creates an IbuApi client from the season repository's rest factory.
 */
package elnolor

import app.data.season.IbuApi
import app.data.season.SeasonRepository
import com.belvolin.app.feature.live.athlete.ElnoLorFragment
import com.belvolin.app.feature.race.RaceViewModel
import com.belvolin.app.feature.competitions.ResultItemViewModel

class DeferredAthleteAction(
    val kind: Int,
    val target: Any,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val vm = (target as ElnoLorFragment).viewModel
                // The flag is set before buildItems so the rebuild sees it.
                vm.showAll = true
                vm.buildItems()
                Unit
            }

            1 -> {
                val y = target as RaceViewModel
                val g = y.resultItemModels
                // A LinkedHashMap keeps groups in the order their keys first appear. For example,
                // keys A, B, A give the groups [A, A] and [B], in that order.
                val map = LinkedHashMap<String, ArrayList<ResultItemViewModel>>()
                for (o in g) {
                    val o2 = o
                    // Every item must be a ResultItemViewModel, or this cast throws.
                    val j = (o as ResultItemViewModel).groupKey
                    var o3 = map[j]
                    if (o3 == null) {
                        o3 = ArrayList()
                        map[j] = o3
                    }
                    o3.add(o2)
                }
                val list = ArrayList<Any>(map.size)
                for (entry in map.entries) {
                    // Each group is sorted with a comparator built around the view model, and the
                    // result is a list of sorted lists, one per key.
                    list.add(entry.value.sortedWith(RaceViewModel.ItemOrderComparator(y)))
                }
                list
            }

            else -> {
                val seasonRepository = target as SeasonRepository
                seasonRepository.restFactory.create(IbuApi::class.java)
            }
        }
    }
}
