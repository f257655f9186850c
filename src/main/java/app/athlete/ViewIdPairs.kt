/*
 * Keeps a layout inflater and root view together with three fixed pairs of view ids.
 */
package app.athlete

import android.view.LayoutInflater
import android.view.ViewGroup

class ViewIdPairs(
    val layoutInflater: LayoutInflater,
    val root: ViewGroup,
) {
    // Pairs of view ids that belong together
    val idPairs: Array<Pair<Int, Int>> = arrayOf(
        Pair(2131363004, 2131363008),
        Pair(2131363005, 2131363009),
        Pair(2131363006, 2131363010),
    )
}
