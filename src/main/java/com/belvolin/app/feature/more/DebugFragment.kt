/*
 * Debug screen that, as soon as its view is created, navigates straight on to another destination
 * through the fragment's navigation controller.
 */
package com.belvolin.app.feature.more

import com.belvolin.app.R
import more.NavOptionsFunction
import more.HiltDebugFragment
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions

import android.os.Bundle
import android.view.View

class DebugFragment : HiltDebugFragment(R.layout.fragment_debug) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The navigation options come from a NavOptionsFunction instance cast to a builder lambda,
        // and no arguments bundle is passed.
        NavHostFragment.findNavController(this).navigate(R.id.action_debugFragment_to_instaFragment, null, navOptions(NavOptionsFunction(0) as NavOptionsBuilder.() -> Unit))
    }
}
