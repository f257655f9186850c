package onboardingnewsletter

import com.belvolin.app.feature.onboarding.newsletter.NewsLetterFragment

/** Sets the fields the DI gives the onboarding newsletter screen (errorHandler). */
interface NewsLetterFragmentInjector {
    fun injectNewsLetterFragment(newsLetterFragment: NewsLetterFragment)
}
