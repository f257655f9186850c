package onboarding

import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import databinding.FragmentWelcomeBinding

/** Shows the current welcome step: its text (links clickable) in the terms text view. */
class StateRenderer(val binding: FragmentWelcomeBinding, val fragment: Fragment) : Observer<OnboardingPage> {
    override fun onChanged(value: OnboardingPage) {
        binding.termsAndConditionsText.text =
            HtmlCompat.fromHtml(fragment.getString(value.textRes), HtmlCompat.FROM_HTML_MODE_COMPACT)
    }
}
