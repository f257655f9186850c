package app.ui

import android.view.View
import androidx.media3.exoplayer.ExoPlayer
import announcements.AnnouncementViewHolder
import com.belvolin.app.feature.loc.announcements.LocAnnouncement
import app.ui2.UrlLauncher
import common.VideoViewHolder
import entries.EntryHolder
import links.DefaultLinkHandler
import links.LinkItemView
import app.data.season.Organizer
import options.Option
import options.OptionHolder

// Shared click listener; kind selects the clicked row type and its action.
class ClickDispatcher2(
    val target: Any,
    val kind: Int,
    val payload: Any,
) : View.OnClickListener {
    /**
     * The casts of target and payload must match kind. A mismatched pair throws ClassCastException
     * only when the view is clicked.
     */
    override fun onClick(v: View) {
        when (kind) {
            // Only the organizer id is passed on, not the whole Organizer.
            0 -> (target as VenueFollowHolder).toggleVenueFollow.invoke((payload as Organizer).organizerId)
            1 -> (target as AnnouncementViewHolder).onAnnouncementClicked.invoke(payload as LocAnnouncement)
            2 -> (target as EntryHolder).onEntryClick.invoke((payload as LocEntry).destination)
            3 -> (target as OptionHolder).onOptionClick.invoke(payload as Option)
            4 -> {
                val holder = target as VideoViewHolder
                // The player view is shown before the URL is built. It stays visible even when no
                // URL results.
                holder.playerView.visibility = View.VISIBLE
                val imageLoader = holder.imageLoader
                val publicId = payload as String
                val configuration = imageLoader.cloudinary.a
                val cloudConfig = configuration.a
                val urlConfig = configuration.b
                // Builds the streaming video URL for the public id.
                val videoBuilder: s3.a_2.a_3 = s3.c_2.a_2(cloudConfig, urlConfig, "video")
                videoBuilder.a(publicId)
                videoBuilder.b = u3.f_2.c
                val transformationBuilder = u3.j_2.a_2(null)
                val actions = transformationBuilder.a
                // This is the only transformation action added to the video URL.
                actions.add(u3.i_2("sp_full_hd_lean"))
                val transformation = u3.j_2(actions)
                val url = s3.a_2.a(s3.c_2(cloudConfig, urlConfig, videoBuilder.a, videoBuilder.b, transformation))
                // With a null URL nothing else changes: the preview stays and no playback starts.
                if (url != null) {
                    // INVISIBLE keeps the preview's layout space, so the row does not resize.
                    holder.preview.visibility = View.INVISIBLE
                    val playerView = holder.playerView
                    var player: androidx.media3.common.Player? = playerView.player
                    // One player is kept per PlayerView and reused on later clicks.
                    if (player == null) {
                        // Creates the player on first use and attaches the holder's listener.
                        val context = holder.context
                        val exoPlayer = ExoPlayer.Builder(context).build()
                        playerView.player = exoPlayer
                        // The listener is added only when the player is created, so repeated
                        // clicks never add it twice.
                        exoPlayer.addListener(holder.playerListener)
                        player = exoPlayer
                    }
                    val mediaItem = androidx.media3.common.MediaItem.fromUri(url)
                    player.playWhenReady = true
                    // A missing session gives 0, so playback starts from the beginning.
                    val startPosition = holder.session?.playbackPosition() ?: 0L
                    // A stored position of 0 or less uses the overload without a start position.
                    if (startPosition > 0L) {
                        player.setMediaItem(mediaItem, startPosition)
                    } else {
                        player.setMediaItem(mediaItem)
                    }
                    player.prepare()
                    val session = holder.session
                    if (session != null) {
                        // The play handler is told only when a session exists.
                        holder.playHandler?.setPlaying(session, true)
                    }
                    player.play()
                }
            }
            else -> {
                // Any kind other than 0 to 4 lands here, so payload must then be a LinkItemView.
                val handler = target as DefaultLinkHandler
                val linkResolver = handler.linkResolver
                val linkView = payload as LinkItemView
                val url = linkResolver.resolve(linkView.link)
                // A link that does not resolve is ignored without feedback.
                if (url != null) {
                    UrlLauncher.open(linkView.context, url, handler.options)
                }
            }
        }
    }
}
