/*
 * Plays a video bundled in the app's raw resources in a VideoView and leads the user on to the
 * home screen. onViewCreated finds the three required child views, builds the binding, sets the
 * video source and playback listeners, and logs the screen view. Navigation to the home screen
 * happens through the skip button, and also through each eventFlow event collected between onStart
 * and onStop. onPause stores the playback position and onResume uses it, and onDestroyView drops
 * the stored VideoView.
 */
package com.belvolin.app.feature.onboarding.videoScreen

import app.core.AnalyticsScreen
import app.core.AnalyticsTracker
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui3.VideoBinding
import androidx.viewbinding.ViewBindings
import com.belvolin.app.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.util.ErrorReporter
import app.util.navigate
import videoscreen.LayoutFragment
import videoscreen.VideoCompletionListener
import videoscreen.VideoErrorListener
import videoscreen.VideoPreparedListener
import com.belvolin.app.feature.onboarding.videoScreen.VideoScreenViewModel

@AndroidEntryPoint
class VideoScreenFragment : LayoutFragment(R.layout.fragment_video_screen) {

    @Inject
    lateinit var appAnalytics: AnalyticsTracker

    private val viewModel: VideoScreenViewModel by viewModels()
    private var collectJob: Job? = null

    /**
     * Set only after all required views are found in onViewCreated, and cleared in onDestroyView,
     * so the pause and resume handlers do nothing when there is no view.
     */
    private var videoView: VideoView? = null
    /**
     * Playback position in milliseconds, taken from VideoView.currentPosition in onPause.
     */
    private var savedPosition = 0

    override fun onDestroyView() {
        super.onDestroyView()

        videoView = null
    }

    override fun onPause() {
        super.onPause()

        videoView?.apply {
            pause()
            this@VideoScreenFragment.savedPosition = currentPosition
        }
    }

    override fun onResume() {
        super.onResume()

        videoView?.apply {
            // If the view still reports the saved position, playback restarts from there.
            // Otherwise this branch only seeks and does not call start. For example, if the video
            // is paused at 4200 and still reports 4200, start() is called; if it now reports 0, it
            // seeks to 4200.
            if (this@VideoScreenFragment.savedPosition == currentPosition) {
                start()
            } else {
                this@VideoScreenFragment.savedPosition.let(::seekTo)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        collectJob = viewModel.eventFlow
            .onEach {
                ErrorReporter.navigate(
                    R.id.action_videoScreenFragment_to_homeScreenFragment,
                    findNavController(),
                )
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onStop() {
        // Same pattern as onStart: the collector is cancelled and cleared, so navigation events
        // are only handled while the fragment is started.
        collectJob?.cancel()
        collectJob = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Look up the required child views; the id of the first missing one is reported
        var missingId = R.id.skip_video_button
        // missingId is set before each lookup, so when a lookup returns null it names that view.
        // For example, if the button and text view are found but the video is not, the exception
        // reports R.id.video.
        val skipVideoButton = ViewBindings.findChildViewById(view, R.id.skip_video_button) as AppCompatButton?
        if (skipVideoButton != null) {
            missingId = R.id.text_view
            val textView = ViewBindings.findChildViewById(view, R.id.text_view) as TextView?
            if (textView != null) {
                missingId = R.id.video
                val video = ViewBindings.findChildViewById(view, R.id.video) as VideoView?
                if (video != null) {
                    // The binding is built only when all three views exist, and it is used only by
                    // the completion listener.
                    val binding = VideoBinding(view as ConstraintLayout, skipVideoButton, textView, video)
                    // LinkMovementMethod lets links inside the button's text respond to taps.
                    skipVideoButton.movementMethod = LinkMovementMethod.getInstance()
                    skipVideoButton.setOnClickListener {
                        findNavController().navigate(VideoScreenFragmentDirections.goToHomeScreenFragment())
                    }
                    videoView = video
                    // Builds an android.resource URI from the package name and the numeric id of
                    // R.raw.first.
                    video.setVideoURI(
                        Uri.parse("android.resource://" + requireContext().packageName + "/raw/"
                            + R.raw.first))

                    video.setOnPreparedListener(VideoPreparedListener(videoView = video))

                    video.setOnErrorListener(VideoErrorListener(videoView = video))

                    video.setOnCompletionListener(VideoCompletionListener(videoView = video, videoBinding = binding))

                    // The screen view is logged only when setup succeeds. The missing-view path
                    // throws before it reaches this line.
                    appAnalytics.logScreenView(AnalyticsScreen.ONBOARDING, null)
                    return
                }
            }
        }
        // getResourceName returns the full resource name of the missing id for the exception
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
