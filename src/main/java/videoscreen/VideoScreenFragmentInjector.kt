package videoscreen

import com.belvolin.app.feature.onboarding.videoScreen.VideoScreenFragment

/** Sets the fields the DI gives the intro video screen (appAnalytics). */
interface VideoScreenFragmentInjector {
    fun injectVideoScreenFragment(videoScreenFragment: VideoScreenFragment)
}
