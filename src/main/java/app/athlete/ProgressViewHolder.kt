/*
 * Captions three progress rows (individual, sprint, mass) once at construction and loads the
 * percent format and the unranked text. bindProgress then fills one row at a time.
 */
package app.athlete
import com.belvolin.app.R

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

class ProgressViewHolder(root: View) {

    val firstRow: View = root.findViewById<View>(R.id.first_row)!!
    val secondRow: View = root.findViewById<View>(R.id.second_row)!!
    val thirdRow: View = root.findViewById<View>(R.id.third_row)!!
    val progressFormat: String
    val emptyText: String

    init {
        val context = root.context
        firstRow.findViewById<TextView>(R.id.s_caption)!!.text = context.getString(R.string.ui_progress_indiv)
        secondRow.findViewById<TextView>(R.id.s_caption)!!.text = context.getString(R.string.ui_progress_sprint)
        thirdRow.findViewById<TextView>(R.id.s_caption)!!.text = context.getString(R.string.ui_progress_mass)
        context.getString(R.string.value_percent)
        progressFormat = context.getString(R.string.value_percents)
        emptyText = context.getString(R.string.event_unranked)
    }

    /**
     * Each row must contain value, empty_view and value_progress views, otherwise the !! throws a
     * NullPointerException.
     */
    fun bindProgress(
        row: View,
        value: Int,
        text: String?
    ) {
        val valueView = row.findViewById<TextView>(R.id.value)!!
        val emptyView = row.findViewById<View>(R.id.empty_view)!!

        // A negative value marks the row as unranked: the empty view shows and the bar resets to 0
        // so an earlier value does not linger.
        if (value >= 0) {
            // Caller text wins over the format. Example: value 75 with null text formats 75
            // through progressFormat and sets the bar to 75.
            val valueText = text ?: progressFormat.format(value)
            valueView.visibility = View.VISIBLE
            valueView.text = valueText
            emptyView.visibility = View.GONE
            row.findViewById<ProgressBar>(R.id.value_progress)!!.progress = value
        } else {
            valueView.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
            row.findViewById<ProgressBar>(R.id.value_progress)!!.progress = 0
        }
    }
}
