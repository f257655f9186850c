/*
 * Mirrors a flag's selection LiveData onto its views. Selection sets the flag's state, and the
 * indicator is shown, or is made invisible while still taking space.
 */
package app.feature.choices

import android.view.View
import androidx.lifecycle.Observer
import com.belvolin.app.util.FlagView

class FlagSelectionObserver(private val flagView: FlagView, private val indicator: View?) :
    Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        val selected = value
        flagView.isSelected = selected
        indicator!!.visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }
}
