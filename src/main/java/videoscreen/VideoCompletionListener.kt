package videoscreen

import android.media.MediaPlayer
import android.widget.VideoView
import androidx.navigation.Navigation
import app.ui3.VideoBinding
import app.util.ErrorReporter
import app.util.navigate
import com.belvolin.app.R

/** At the end of the intro video the onboarding goes on, as the skip button does. */
class VideoCompletionListener(val videoView: VideoView, val videoBinding: VideoBinding) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        videoView.stopPlayback()
        ErrorReporter.navigate(
            R.id.action_videoScreenFragment_to_homeScreenFragment,
            Navigation.findNavController(videoBinding.root),
        )
    }
}
