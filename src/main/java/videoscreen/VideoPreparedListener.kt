package videoscreen

import android.media.MediaPlayer
import android.widget.VideoView

/** Starts the intro video as soon as it is ready to play. */
class VideoPreparedListener(val videoView: VideoView) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        videoView.start()
    }
}
