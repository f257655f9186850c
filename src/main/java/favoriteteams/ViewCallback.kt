package favoriteteams

import android.view.View
import androidx.lifecycle.Observer
import com.belvolin.app.util.FlagView

/**
 * Keeps one team slot in step with the team's selected state: the flag draws its selected
 * border and the indicator below it shows only while selected.
 */
class ViewCallback(private val flag: FlagView, private val selectedIndicator: View) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        flag.isSelected = value
        selectedIndicator.visibility = if (value) View.VISIBLE else View.INVISIBLE
    }
}
