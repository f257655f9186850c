/*
 * An observer whose kind chooses what the value updates. Kind 0 writes a spinner's chosen label
 * and reports the change. Every other kind fills a race result row, showing the position only for
 * valid results, and tints the row by whether the person is positive.
 */
package app.feature.choices

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.person.PersonBinder
import app.person.RaceListViewHolder
import com.belvolin.app.feature.competitions.ResultItemViewModel as PersonItem
import com.belvolin.app.feature.competitions.RaceResult
import app.ui2.DiffItem

class LiveDataObserver(val holder: RecyclerView.ViewHolder?, val model: DiffItem<*>?, val kind: Int) : androidx.lifecycle.Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (this.kind) {
            0 -> {
                // The label is shown first, and then onChange receives the model so the owner can
                // react to the new selection.
                val s = value as String
                val spinnerHolder = this.holder as SpinnerViewHolder
                spinnerHolder.valueText.text = s
                spinnerHolder.onChange(this.model as ListItem2)
            }
            else -> {
                val raceResult = value as RaceResult?
                val raceHolder = this.holder as RaceListViewHolder
                raceHolder.binding.result.text = raceResult?.label
                val binding = raceHolder.binding
                binding.resultTime.text = raceResult?.time
                val person = this.model as PersonItem
                val result = person.row
                val raceCountryPos = binding.nationality // the chevron row has no own position view
                // The position shows only when the result has no irm and a race result exists.
                // INVISIBLE keeps the view's space in the layout, so the row does not shift.
                if (result.irm == null && raceResult != null) {
                    raceCountryPos.text = raceResult.position.toString()
                    raceCountryPos.visibility = View.VISIBLE
                } else {
                    raceCountryPos.visibility = View.INVISIBLE
                }
                val highlighted = person.highlight.value == true
                val primaryLabels = raceHolder.primaryLabels
                PersonBinder.bindDetails(raceHolder.context, person, raceHolder.secondaryLabels, primaryLabels, true, highlighted)
                raceCountryPos.backgroundTintList = if (person.isPositive) raceHolder.positiveTint else raceHolder.negativeTint
            }
        }
    }
}
