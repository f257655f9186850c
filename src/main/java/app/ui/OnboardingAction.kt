package app.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.util.ErrorReporter
import app.util.navigate
import com.belvolin.app.R

/**
 * Click listener of the onboarding steps; kind selects the step.
 * 0 = DescribeFavourites' button: on to the favourite countries.
 */
class OnboardingAction(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> ErrorReporter.navigate(
                R.id.action_describeFavourites_to_favoriteCountrySelectionFragment,
                (target as Fragment).findNavController(),
            )
            else -> throw IllegalArgumentException("Unknown onboarding action $kind")
        }
    }
}
