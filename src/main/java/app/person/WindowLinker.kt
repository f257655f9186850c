/*
 * Links the second of two list items to an anchor: the first item itself when it
 * isResultListCountry, otherwise the first item's anchor if that is non-null.
 */
package app.person

import com.belvolin.app.feature.competitions.ResultItemViewModel as PersonItem
import com.belvolin.app.feature.race.RaceViewModel

class WindowLinker : Function1<Any?, Unit> {
    override fun invoke(o: Any?) {
        val list = o as List<*>
        val first = list[0] as PersonItem
        val second = list[1] as PersonItem
        if (with(RaceViewModel) { first.isResultListCountry }) {
            second.anchor = first
        } else {
            val anchor = first.anchor
            if (anchor != null) {
                second.anchor = anchor
            }
        }
    }
}
