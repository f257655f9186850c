/*
 * Sets up a line chart section: it finds the title, chart and empty-state views under the root,
 * and loads the x and y axis labels from string arrays. Data sets get one shared line style with
 * their color resolved through the chart's context. axisStep places the points on a 0..5 x scale.
 */
package app.athlete
import com.belvolin.app.R

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineDataSet

class ChartSection(inflater: LayoutInflater, val root: View) {

    val titleText = root.findViewById<TextView>(R.id.s_title)!!
    val chart = root.findViewById<LineChart>(R.id.chart)!!
    val emptyView = root.findViewById<View>(R.id.chart_empty_view)!!

    val xLabels = inflater.context.resources.getStringArray(R.array.chart_labels_x)
    val leftLabels = inflater.context.resources.getStringArray(R.array.chart_labels_y)
    // Every data set is scaled by the same step, so the right axis reads the same 0..100 scale.
    val rightLabels = leftLabels

    /**
     * Both functions compile to styleDataSet(LineDataSet, int) on the JVM, so the JvmName keeps
     * the signatures apart. Callers outside an extension scope pass the set explicitly.
     */
    @JvmName("styleDataSetOf") fun styleDataSet(set: LineDataSet, color: Int) = set.styleDataSet(color)

    fun LineDataSet.styleDataSet(color: Int) {
        val chartColor = ContextCompat.getColor(chart.context, color)
        setColor(chartColor)
        mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        setCircleColors(listOf(chartColor))
        lineWidth = 2f
        circleRadius = 2f
        setDrawCircles(false)
        setDrawValues(false)
        setDrawHorizontalHighlightIndicator(false)
        setDrawVerticalHighlightIndicator(false)
    }

    companion object {

        // Spreads indexes evenly over 0..5, a single point sits in the middle
        fun axisStep(index: Int, size: Int): Float {
            // Example: index 2 of 5 gives 2/4*5 = 2.5, and index 4 gives 5.0. Size 1 is handled
            // separately because 0f/0 would give NaN.
            return if (size == 1) 2.5F else (index.toFloat() / (size - 1)) * 5F
        }
    }
}
