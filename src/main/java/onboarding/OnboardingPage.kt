package onboarding

import com.belvolin.app.R

/** The welcome steps in order; [textRes] is the (HTML) text shown on the step. */
enum class OnboardingPage(val textRes: Int) {
    PAGE_1(R.string.welcome_page_1),
    PAGE_2(R.string.welcome_page_2),
    PAGE_3(R.string.welcome_page_3);

    /** The step before this one; the first step stays where it is. */
    fun previous(): OnboardingPage = entries[maxOf(ordinal - 1, 0)]

    /** The step after this one; the last step stays where it is. */
    fun next(): OnboardingPage = entries[minOf(ordinal + 1, entries.size - 1)]
}
