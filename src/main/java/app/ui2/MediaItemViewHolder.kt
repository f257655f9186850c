/*
 * Binds one media item to its views: the title, a placeholder image loaded from the hero image's
 * publicId, and a start-play button shown only when the item has its own publicId. A
 * PlayerStateListener built around this holder reacts to player events. An optional
 * MutableLiveData<String?> is watched through a ViewLifecycleObserver, so binding again replaces
 * the earlier observer. release() stores the player's position in the model, detaches the
 * listener, releases the player and clears it from the PlayerView.
 */
package app.ui2

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.media3.ui.PlayerView
import app.ui.ClickDispatcher2
import com.belvolin.app.feature.news.NewsFragment

class MediaItemViewHolder<Model : PlaybackSession>(
    val lifecycleOwner: LifecycleOwner,
    val context: Context,
    val imageRepository: ImageLoader,
    private val imageWidth: Int,
    private val imageHeight: Int,
    val video: PlayerView,
    val placeholder: ImageView,
    val startPlay: ImageView,
    val progressBar: ProgressBar,
    val titleView: TextView?,
    val listener: NewsFragment.PlayVideoHandler?
) {
    /**
     * release() removes this listener from the current player before releasing that player.
     */
    internal val playerListener = PlayerStateListener(this as MediaItemViewHolder<PlaybackSession>)

    internal var model: Model? = null
        private set

    private val observerHolder = ViewLifecycleObserver<String?>()

    fun bind(model: Model, liveData: androidx.lifecycle.MutableLiveData<String?>?) {
        liveData?.let {
            // observe() drops any observer left from an earlier bind first, so a rebound holder
            // keeps only one PlayerPauseObserver active.
            observerHolder.observe(it, lifecycleOwner, PlayerPauseObserver(model, this))
        }
        this.model = model
        val item = model.state
        titleView?.let {
            it.text = item.title
            it.visibility = if (item.title != null)
                View.VISIBLE
            else
                View.GONE
        }
        // With no hero image publicId, the placeholder is hidden but keeps its layout space,
        // because it is set to INVISIBLE rather than GONE.
        item.heroImage?.publicId?.let { publicId ->
            placeholder.visibility = View.VISIBLE
            imageRepository.loadCmsImageResized(imageWidth, imageHeight, publicId, placeholder)
        } ?: run {
            placeholder.visibility = View.INVISIBLE
        }
        progressBar.visibility = View.GONE
        // Without a publicId, the video view and the play button are both removed from layout.
        // With one, the video view's visibility is left as it was.
        item.publicId?.let { videoUrl ->
            startPlay.visibility = View.VISIBLE
            startPlay.setOnClickListener(ClickDispatcher2(this, 4, videoUrl))
        } ?: run {
            video.visibility = View.GONE
            startPlay.visibility = View.GONE
        }
    }

    fun release() {
        // The position is saved before the player is released and cleared. When there is no
        // player, the model receives null.
        model?.setSelectedId(video.player?.currentPosition)
        video.player?.let {
            it.removeListener(playerListener)
            it.release()
            video.player = null
        }
    }
}
