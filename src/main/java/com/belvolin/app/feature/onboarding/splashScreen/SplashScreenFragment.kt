/*
 * Shows the splash layout and starts the view model's work once per fragment instance in onCreate.
 * While the fragment is started, it collects the view model's eventFlow, and each emitted event
 * hands the splash-to-video navigation action and this fragment's NavController to
 * ErrorReporter.navigate. onStart creates the collection job and onStop cancels it.
 */
package com.belvolin.app.feature.onboarding.splashScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.belvolin.app.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.util.ErrorReporter
import app.util.navigate
import splashscreen.BaseFragment
import com.belvolin.app.feature.onboarding.splashScreen.SplashScreenViewModel

@AndroidEntryPoint
class SplashScreenFragment : BaseFragment() {

    private val viewModel: SplashScreenViewModel by viewModels()
    /**
     * Holds the collector launched in onStart so that onStop can cancel it; it is null whenever
     * the fragment is stopped.
     */
    private var collectJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in the fragment's scope, so it is launched once per fragment instance and is
        // cancelled when the fragment is destroyed.
        lifecycleScope.launch {
            viewModel.start()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(
            R.layout.fragment_splash_screen,
            container,
            false,
        )
    }

    override fun onStart() {
        super.onStart()
        // The job is launched in the view lifecycle scope, but it is also cancelled in onStop, so
        // the collector only runs between onStart and onStop.
        collectJob = viewModel.eventFlow
            .onEach {
                ErrorReporter.navigate(
                    R.id.action_splashScreenFragment_to_videoScreenFragment,
                    findNavController(),
                )
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onStop() {
        // After this, no collector from this fragment handles events until the next onStart
        // launches a new one.
        collectJob?.cancel()
        collectJob = null
        super.onStop()
    }
}
