/*
 * Fills a TableLayout with one row per recent result when invoked with a list of cached row views.
 * Each row reuses the cached view at its index, or inflates a new one and appends it to that list.
 * Its text and shooting cells are then filled and a click listener is attached. Finally it is
 * inserted at a computed slot, followed by a divider view when a divider drawable is given.
 */
package app.ui2

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.data.season.AthleteProfile
import app.listeners.ReadMoreClickListener
import com.belvolin.app.R
import com.belvolin.app.feature.athleteProfile.allResults.AthleteAllResultsFragment.ResultsTableAdapter
import kotlin.math.roundToInt

class TableRowsUpdater(
    private val rows: List<AthleteProfile.RecentResult>,
    private val holder: TableRowBinder<*>,
    private val baseIndex: Int,
    private val stride: Int,
    private val divider: Drawable?,
    private val dividerMargins: Rect
) : Function1<MutableList<View>, Unit> {
    @Suppress(
        "UNCHECKED_CAST",
        "CheckResult", "RedundantSuppression"
    )
    override fun invoke(rowViewsThreadArg: MutableList<View>) {
        // With no results, only the loading view is shown and the table is left untouched.
        if (rows.isEmpty()) {
            holder.loadingView?.visibility = View.VISIBLE
        } else {
            holder.table.let { table ->
                rows.forEachIndexed { i, recentResult ->
                    val rowView = rowViewsThreadArg.getOrNull(i) ?: holder.inflater
                        .inflate(R.layout.table_row, table, false)!!
                        .also(rowViewsThreadArg::add)
                    // Smart-casts the holder for its fragment; any other TableRowBinder makes this
                    // throw ClassCastException.
                    holder as ResultsTableAdapter

                    rowView.findViewById<TextView>(R.id.season).text =
                        recentResult.season
                    rowView.findViewById<TextView>(R.id.cupLevel).text =
                        recentResult.cupLevel
                    rowView.findViewById<TextView>(R.id.discipline).text =
                        recentResult.discipline
                    rowView.findViewById<TextView>(R.id.place).text =
                        recentResult.place
                    // A missing rank shows as empty text.
                    rowView.findViewById<TextView>(R.id.rank).text =
                        recentResult.rank?.toString() ?: ""
                    // Child j shows shooting j. With 4 children and 2 shootings, the last two
                    // children are hidden, and shootings beyond the child count are not shown.
                    rowView.findViewById<LinearLayout>(R.id.shootings).let { shootingsGroup ->
                        (0 until shootingsGroup.childCount).forEach { j ->
                            val shootingView = shootingsGroup.getChildAt(j) as TextView
                            val shooting = recentResult.shootings.getOrNull(j)?.text()
                            if (shooting != null) {
                                shootingView.visibility = View.VISIBLE
                                shootingView.text = shooting
                            } else {
                                shootingView.visibility = View.GONE
                            }
                        }
                    }
                    rowView.setOnClickListener(
                        ReadMoreClickListener(
                            recentResult,
                            2,
                            holder.fragment
                        )
                    )
                    // With baseIndex 0 and stride 2, rows go to slots 1, 3 and 5 and dividers to
                    // 2, 4 and 6. The table must already hold at least baseIndex + 1 children, or
                    // addView throws.
                    table.addView(rowView, i * stride + baseIndex + 1)
                    divider?.let {
                        val params = table.generateLayoutParams(null as AttributeSet?)
                        val dividerView = View(holder.context)
                        // One dp, rounded, for example 3 px at density 2.75.
                        params.height = (1 * holder.density).roundToInt()
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT
                        params.setMargins(
                            dividerMargins.left,
                            dividerMargins.top,
                            dividerMargins.right,
                            dividerMargins.bottom
                        )
                        dividerView.layoutParams = params
                        // The same Drawable object becomes the background of every divider.
                        dividerView.background = it
                        table.addView(dividerView, i * stride + baseIndex + 2)
                    }
                }
                // Hidden only after every row has been inserted.
                holder.loadingView?.visibility = View.GONE
            }
        }
    }
}
