/*
 * Tracks three player flags and shows the holder's progress bar only while playback is requested
 * and loading but not yet playing. Each change in playing state is passed, with the holder's
 * current model, to the holder's listener, and it also hides the title.
 */
package app.ui2

import android.view.View

internal class PlayerStateListener(private val holder: MediaItemViewHolder<PlaybackSession>) : androidx.media3.common.Player.Listener {
    private var ready: Boolean = false
    private var playing: Boolean = false
    private var loading: Boolean = false

    fun updateVisibility() {
        // For example, ready=true, playing=false and loading=true show the bar. As soon as playing
        // becomes true, the bar is hidden again.
        holder.progressBar.visibility = if (ready && !playing && loading) {
            View.VISIBLE
        }
        else {
            View.GONE
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        playing = isPlaying
        holder.let {
            it.model?.let { model -> it.listener?.invoke(model, isPlaying) }
        }
        updateVisibility()
        holder.titleView?.let {
            it.visibility = View.GONE
        }
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        loading = isLoading
        updateVisibility()
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        ready = playWhenReady
        updateVisibility()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Only this playback state hides the placeholder. Other states leave it as it is.
        if (playbackState == 3) {
            holder.placeholder.visibility = View.INVISIBLE
        }
    }

    override fun onEvents(player: androidx.media3.common.Player, events: androidx.media3.common.Player.Events) {
    }
}
