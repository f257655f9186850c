/*
 * Applies each result emission to a RaceCompactViewHolder's views. It sets the label and time, and
 * shows the position badge only for a row without an irm value when a result exists. It then
 * refreshes the holder's four labels through PersonBinder and tints the badge from the item's
 * isPositive flag.
 */
package app.person

import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import androidx.lifecycle.Observer
import com.belvolin.app.feature.race.RaceItem
import com.belvolin.app.feature.competitions.ResultItemViewModel as PersonItem
import com.belvolin.app.feature.competitions.RaceResult

class ResultObserver(val owner: RaceCompactViewHolder, val model: RaceItem) :
    Observer<RaceResult?> {
    override fun onChanged(value: RaceResult?) {
        with(owner.binding) {

            // A null result clears both texts through the safe calls.
            result.text = value?.label
            resultTime.text = value?.time

            val item = model as PersonItem
            // Example: irm null and position 4 shows "4"; an irm value hides the badge even when a
            // result exists. INVISIBLE keeps the badge's space, so the layout does not shift.
            if (item.row.irm == null && value != null) {
                raceResultPos.text = value.position.toString()
                raceResultPos.visibility = VISIBLE
            } else {
                raceResultPos.visibility = INVISIBLE
            }

            PersonBinder.bindDetails(
                owner.context,
                item,
                owner.labels,
                emptyList(),
                showGroup = item.isPrimary,
                showPosition = false
            )

            // The tint is applied even while the badge is hidden, so it is already correct when
            // the badge is shown again.
            raceResultPos.backgroundTintList =
                if (item.isPositive)
                    owner.positiveTint
                else
                    owner.negativeTint
        }
    }
}
