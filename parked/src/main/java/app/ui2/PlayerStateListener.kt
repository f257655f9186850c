package app.ui2

import android.view.View

internal class PlayerStateListener(private val holder: MediaItemViewHolder<PlaybackSession>) : z0.y_2.c_2 {
    private var ready: Boolean = false
    private var playing: Boolean = false
    private var loading: Boolean = false

    fun updateVisibility() {
        // The progress bar shows only when ready and loading are both true and playing is false.
        holder.progressBar.visibility = if (ready && !playing && loading) {
            View.VISIBLE
        }
        else {
            View.GONE
        }
    }

    /**
     * The play state is passed to the holder's listener only while a model is bound, and the title
     * is hidden on every change.
     */
    override fun i0(isPlaying: Boolean) {
        playing = isPlaying
        holder.let {
            it.model?.let { model -> it.listener?.invoke(model, isPlaying) }
        }
        updateVisibility()
        holder.titleView?.let {
            it.visibility = View.GONE
        }
    }

    override fun r(playWhenReady: Boolean) {
        ready = playWhenReady
        updateVisibility()
    }

    override fun u(reason: Int, playWhenReady: Boolean) {
        loading = playWhenReady
        updateVisibility()
    }

    override fun y(playbackState: Int) {
        // On state 3 the placeholder becomes INVISIBLE and keeps its layout space; other states
        // leave it unchanged.
        if (playbackState == 3) {
            holder.placeholder.visibility = View.INVISIBLE
        }
    }

    override fun d0(player: z0.y_2, events: z0.y_2.b_2) {
    }
}
