/*
 * Dispatches a one-argument callback on kind to one of six actions against target. These are:
 * removing a LiveItem's id from a set; submitting a list to a LiveItemState; submitting a list to
 * a ListAdapter; swapping a race fragment's countdown race; recording login state as an analytics
 * user property; or drawing season performances into a ChartSection's line chart. Each branch
 * casts target and the argument to the types it expects, so a kind paired with the wrong target
 * fails with ClassCastException. Kinds 0 to 4 match exactly, and any other value falls through to
 * the chart branch.
 */
package app.live

import android.view.View
import app.athlete.ChartSection
import app.core.UserProperty
import app.core.UserType
import app.data.season.EventCompetition
import app.data.season.SeasonPerformances
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.belvolin.app.MainActivity
import com.belvolin.app.R
import com.belvolin.app.data.aws.AuthState
import androidx.recyclerview.widget.ListAdapter
import com.belvolin.app.feature.race.RaceFragment

/** Merged callbacks; [kind] selects the operation that runs on [target]. */
class FunctionDispatcher(
    val kind: Int,
    val target: Any,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p: Any?): Any? {
        // Branch 0 returns the Boolean from remove; every other branch returns Unit.
        return when (kind) {
            // Removes the item's id from the set of ids that still have to be handled.
            0 -> (target as MutableSet<String>).remove((p as LiveItem).itemId)
            1 -> {
                (target as LiveItemState).submitList(p as List<LiveItem>)
                Unit
            }
            2 -> {
                (target as ListAdapter<String, *>).submitList(p as List<String>)
                Unit
            }
            3 -> {
                val it = p as EventCompetition?
                with((target as RaceFragment).viewModel.countdownItem) {
                    val old = race
                    race = it
                    // The timer restarts only when the new race is non-null, is a different
                    // instance from the old one, and the countdown has already started. A null or
                    // identical race is just stored.
                    if (it != null && old !== it && started) startTimer()
                }
                Unit
            }
            4 -> {
                val activity = target as MainActivity
                // Authenticated users are recorded as REGISTERED, and all others as ANONYMOUS.
                if ((p as AuthState).authenticated) {
                    activity.appAnalytics.setUserProperty(UserProperty.IS_LOGGED_IN, UserType.REGISTERED.value)
                } else {
                    activity.appAnalytics.setUserProperty(UserProperty.IS_LOGGED_IN, UserType.ANONYMOUS.value)
                }
                Unit
            }
            else -> {
                // A null container leaves the chart and titles as they were.
                val container = p as SeasonPerformances?
                if (container != null) {
                    val bindings = target as ChartSection
                    // Only performances that already took place are drawn.
                    val performances = container.performances.filter { it.date.isBeforeNow }
                    val chart = bindings.chart
                    val context = chart.context
                    val titleText = bindings.titleText
                    val seasonId = container.seasonId
                    // A null seasonId clears the title. An id whose length is not four still
                    // formats the subtitle, but with an empty argument.
                    if (seasonId != null) {
                        // A season id such as "2324" is shown as "2023/2024".
                        titleText.text = context.getString(
                            R.string.season_selection_subtitle,
                            if (seasonId.length != 4) "" else seasonId.chunked(2).let { (first, second) -> "20$first/20$second" },
                        )
                    } else {
                        titleText.text = ""
                    }
                    // The empty view only overlays the chart; the chart is still configured with
                    // no entries.
                    bindings.emptyView.visibility = if (performances.isEmpty()) View.VISIBLE else View.GONE
                    // Calculate dimensions
                    val leftLabels = bindings.leftLabels
                    // Maps percentage scores onto label indices. With six left labels the step is
                    // 20, so a score of 80 plots at 4.0.
                    val step = 100f / (leftLabels.size - 1)
                    val size = performances.size
                    // Graph
                    val overallSet = LineDataSet(
                        performances.mapIndexedNotNull { i, performance ->
                            performance.skiingScore?.let { Entry(ChartSection.axisStep(i, size), it / step) }
                        },
                        context.getString(R.string.read),
                    )
                    overallSet.enableDashedLine(4f, 2f, 0f)
                    bindings.styleDataSet(overallSet, R.color.indigo)
                    val accuracySet = LineDataSet(
                        performances.mapIndexedNotNull { i, performance ->
                            performance.standingPercent?.let { Entry(ChartSection.axisStep(i, size), it / step) }
                        },
                        context.getString(R.string.Accuracy),
                    )
                    bindings.styleDataSet(accuracySet, R.color.green)
                    val proneSet = LineDataSet(
                        performances.mapIndexedNotNull { i, performance ->
                            performance.pronePercent?.let { Entry(ChartSection.axisStep(i, size), it / step) }
                        },
                        context.getString(R.string.Prone),
                    )
                    bindings.styleDataSet(proneSet, R.color.red)
                    // All touch interaction is turned off, so the chart is display-only.
                    chart.setDoubleTapToZoomEnabled(false)
                    chart.setPinchZoom(false)
                    chart.setScaleEnabled(false)
                    chart.setDragEnabled(false)
                    // Left/Right
                    chart.axisLeft.valueFormatter = IndexAxisValueFormatter(leftLabels)
                    chart.axisLeft.axisMinimum = 0f
                    // The axis ends 0.1 past the last label index, for example 5.1 with six
                    // labels.
                    chart.axisLeft.axisMaximum = leftLabels.size - 1 + 0.1f
                    chart.axisLeft.granularity = 1f
                    val rightLabels = bindings.rightLabels
                    chart.axisRight.valueFormatter = IndexAxisValueFormatter(rightLabels)
                    chart.axisRight.axisMinimum = 0f
                    chart.axisRight.axisMaximum = rightLabels.size - 1 + 0.1f
                    chart.axisRight.granularity = 1f
                    // X-Axis
                    chart.xAxis.valueFormatter = IndexAxisValueFormatter(Array(6) { "" })
                    chart.xAxis.axisMinimum = 0f
                    chart.xAxis.axisMaximum = 5f
                    chart.xAxis.granularity = 1f
                    chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
                    chart.legend.isEnabled = false
                    chart.description.text = ""
                    chart.data = LineData(overallSet, accuracySet, proneSet)
                    // Redraws the chart with the data just assigned.
                    chart.invalidate()
                }
                Unit
            }
        }
    }
}
