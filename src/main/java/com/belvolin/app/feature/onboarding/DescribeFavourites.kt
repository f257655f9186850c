/*
 * Fills a fixed onboarding screen once its view exists. It binds the layout, shows the header and
 * title, and sets the title, subtitle, body and trophy image from resources. Clicks on the button
 * go to an OnboardingAction built from 0 and this fragment.
 */
package com.belvolin.app.feature.onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.OnboardingAction
import app.ui3.DescribeFavouritesBinding
import com.belvolin.app.R

/**
 * This onboarding view describes the purpose of the configurations
 * that follows.
 */
class DescribeFavourites : Fragment(R.layout.describe_favourites) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = DescribeFavouritesBinding.bind(view)

        // The header and title are set visible here instead of relying on the layout's starting
        // visibility.
        binding.header.visibility = View.VISIBLE
        binding.title.run {
            setText(R.string.describe_favourites_title)
            visibility = View.VISIBLE
        }
        binding.subtitle.setText(R.string.describe_favourites_subtitle)
        binding.body.setText(R.string.describe_favourites_body)
        binding.image.setImageResource(R.drawable.img_onboarding_trophy)

        binding.button.setOnClickListener(OnboardingAction(0, this))
    }

}
