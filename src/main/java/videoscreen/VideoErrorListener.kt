package videoscreen

import android.media.MediaPlayer
import android.widget.VideoView
import org.slf4j.LoggerFactory

/**
 * A clip that cannot be played is stopped and the error counted as handled, so no system dialog
 * appears; the skip button still leads on.
 */
class VideoErrorListener(val videoView: VideoView) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        LoggerFactory.getLogger(VideoErrorListener::class.java).warn("Intro video failed: what={} extra={}", what, extra)
        videoView.stopPlayback()
        return true
    }
}
