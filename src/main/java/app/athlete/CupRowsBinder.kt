/*
 * Binds the ranking seasons onto a growing pool of reusable cup row views under the section's
 * parent. One pass covers both lists, hiding surplus rows and inflating and attaching missing
 * ones. A missing number or place shows as empty text.
 */
package app.athlete
import com.belvolin.app.R

import android.view.View
import android.widget.TextView

class CupRowsBinder(
    private val source: RankingsState,
    private val section: ViewAllSection
) : (MutableList<View>) -> Unit {
    override fun invoke(layouts: MutableList<View>) {

        val rankings = source.rankings
        // Example: 3 seasons over 5 rows hides rows 3 and 4, while 5 seasons over 3 rows inflates
        // two new rows.
        val queueSize = maxOf(rankings.size, layouts.size)

        for (seasonIndex in 0 until queueSize) {

            val item = layouts.getOrNull(seasonIndex)
            val season = rankings.getOrNull(seasonIndex)

            if (season == null) {
                item?.visibility = View.GONE
                continue
            }

            // A new row is only needed when the index is past the end of the pool, so appending it
            // keeps pool index equal to season index and lets the next call reuse it.
            val view = item ?: section.inflater.inflate(
                R.layout.ct_cup_item, section.parent, false
            ).also(layouts::add)
            view.visibility = View.VISIBLE

            // The row is inflated with attachToRoot false, so it is attached here once. A row that
            // already has a parent is never added twice.
            if (view.parent == null) section.parent.addView(view)

            view.findViewById<TextView>(R.id.season)!!.text = season.seasonShort
            view.findViewById<TextView>(R.id.cup_title)!!.setText(season.cup.cupShortTitle)
            view.findViewById<TextView>(R.id.total_score)!!.text = season.totalScore?.toString() ?: ""
            view.findViewById<TextView>(R.id.total_place)!!.text = season.total ?: ""

            view.findViewById<TextView>(R.id.individual)!!.text = season.individual?.toString() ?: ""
            view.findViewById<TextView>(R.id.sprint)!!.text = season.sprint?.toString() ?: ""
            view.findViewById<TextView>(R.id.pursuit)!!.text = season.pursuit?.toString() ?: ""
            view.findViewById<TextView>(R.id.mass)!!.text = season.mass?.toString() ?: ""
        }
    }
}
