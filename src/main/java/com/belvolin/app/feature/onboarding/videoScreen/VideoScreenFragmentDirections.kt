package com.belvolin.app.feature.onboarding.videoScreen

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belvolin.app.R

/** Directions from the intro video: on (skip or end) to the onboarding welcome. */
class VideoScreenFragmentDirections private constructor() {
    companion object {
        fun goToHomeScreenFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_videoScreenFragment_to_homeScreenFragment)
    }
}
