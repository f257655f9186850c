/*
 * Binds a video row in the news list. A MediaItemViewHolder drives playback and artwork on the
 * row's player views, while bind fills the category, date, duration and title texts.
 * inflateBinding builds the binding by hand and checks every child view before the holder exists.
 * pausePlayback and releasePlayback replace the base holder's empty hooks and act on the player.
 */
package app.news

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.media3.ui.PlayerView
import app.ui2.ImageLoader
import app.ui2.MediaItemViewHolder
import app.ui2.PlaybackSession
import app.ui3.PlayerBinding
import androidx.viewbinding.ViewBindings
import com.belvolin.app.feature.news.NewsFragment.PlayVideoHandler
import com.belvolin.app.feature.news.NewsListItem
import com.belvolin.app.feature.news.VideoListItem
import org.joda.time.format.DateTimeFormat

class VideoViewHolder(
    val inflater: LayoutInflater,
    parent: ViewGroup,
    lifecycleOwner: LifecycleOwner,
    imageRepository: ImageLoader,
    imageWidth: Int,
    imageHeight: Int,
    onPlayVideo : PlayVideoHandler
) : BaseNewsViewHolder<PlayerBinding>(inflateBinding(inflater, parent)) {
    init {
        binding.tvProgress.setOnClickListener(TagLineClickListener(2, binding.tvProgress))
    }

    /**
     * Initialized after the init block, in declaration order. It is wired to the player, artwork,
     * play/pause and progress views taken from the binding.
     */
    val videoPlayer = MediaItemViewHolder<PlaybackSession>(
        lifecycleOwner,
        inflater.context,
        imageRepository,
        imageWidth,
        imageHeight,
        binding.playerView,
        binding.ivAlbumArt,
        binding.ivPlayPause,
        binding.progressBar,
        null,
        onPlayVideo
    )

    override fun bind(model: NewsListItem) {
        // The model must be both a PlaybackSession and a VideoListItem; either cast throws
        // ClassCastException otherwise.
        val playbackSession = (model as PlaybackSession);
        val videoItem = (model as VideoListItem).videoItem;
        videoPlayer.bind(playbackSession, model.allowedVideoSysId);

        with (videoItem) {
            // A tag id unknown to NewsCategoryTag yields null and is dropped before joining. For
            // tags [categoryWorldCup, foo], only the World Cup label is shown.
            val categoryTags = videoItem.tags.map {
                val name = NewsCategoryTag.fromValue(it.id)
                name?.let { inflater.context.getString(it.localization) }
            }
            val videoCategory = categoryTags.filterNotNull().joinToString(", ")
            binding.tvProgress.text = videoCategory
            binding.tvDuration.text = DateTimeFormat.mediumDate().print(videoItem.contentDate)

            // Duration is shown as minutes:seconds with no hour part. For example, 125 gives 2:05
            // and 3725 gives 62:05. A null duration leaves the text null.
            binding.tvTitle.text = videoItem.duration?.toInt()?.let { "%d:%02d".format(it / 60, it % 60) }
            binding.tvArtist.text = videoItem.title
        }
    }

    override fun pausePlayback() {
        // Does nothing when there is no player yet or when it is not playing.
        videoPlayer.video.player?.let {
            if (it.isPlaying) {
                it.pause()
            }
        }
    }

    override fun releasePlayback() {
        videoPlayer.release()
    }

    companion object {
        // Looks up every required child view; throws with the resource name of the first one missing.
        private fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): PlayerBinding {
            val view = inflater.inflate(2131558554, parent, false)
            // missingId is set before each lookup, so when a lookup fails it still holds the id of
            // the view that was not found.
            var missingId = 2131362139
            val titleText = ViewBindings.findChildViewById(view, 2131362139) as TextView?
            if (titleText != null) {
                missingId = 2131362160
                val subtitleText = ViewBindings.findChildViewById(view, 2131362160) as TextView?
                if (subtitleText != null) {
                    // The root is cast without a check, so a different root type throws
                    // ClassCastException instead of the missing-view error.
                    val layout = view as ConstraintLayout
                    missingId = 2131362634
                    val placeholder = ViewBindings.findChildViewById(view, 2131362634) as ImageView?
                    if (placeholder != null) {
                        missingId = 2131362645
                        val progressBar = ViewBindings.findChildViewById(view, 2131362645) as ProgressBar?
                        if (progressBar != null) {
                            missingId = 2131362828
                            val startPlay = ViewBindings.findChildViewById(view, 2131362828) as ImageView?
                            if (startPlay != null) {
                                missingId = 2131362869
                                val tags = ViewBindings.findChildViewById(view, 2131362869) as TextView?
                                if (tags != null) {
                                    missingId = 2131362900
                                    val durationText = ViewBindings.findChildViewById(view, 2131362900) as TextView?
                                    if (durationText != null) {
                                        missingId = 2131363037
                                        val video = ViewBindings.findChildViewById(view, 2131363037) as PlayerView?
                                        if (video != null) {
                                            // The arguments follow the binding's constructor
                                            // order: the root, then the eight children in lookup
                                            // order.
                                            return PlayerBinding(layout, titleText, subtitleText, placeholder, progressBar, startPlay, tags, durationText, video)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null. getResourceName turns the id into its
            // resource name for the message.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
