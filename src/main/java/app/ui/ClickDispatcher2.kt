/*
 * Routes clicks from several row types through one listener class, and kind decides how target and
 * payload are cast and what runs. Kinds 0 to 3 hand the payload, or a value taken from it, to a
 * callback held by the holder. Kind 4 builds a video URL from a public id and plays it, and any
 * other kind opens a URL. A target or payload of the wrong type fails with a cast exception when
 * the click happens, not when the listener is built.
 */
package app.ui

import android.view.View
import androidx.media3.exoplayer.ExoPlayer
import announcements.AnnouncementViewHolder
import com.belvolin.app.feature.loc.announcements.LocAnnouncement
import app.ui2.UrlLauncher
import app.route.Action
import app.ui2.MediaItemViewHolder
import cloud.brimeza.toUrl
import app.ui.holders.ClickableToggleHolder
import more.ButtonItem
import app.data.season.Organizer
import app.stats.ui.SingleChoiceHolder

// Shared click listener; kind selects the clicked row type and its action.
class ClickDispatcher2(
    val target: Any,
    val kind: Int,
    val payload: Any,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Only the organizer's id reaches the callback, not the Organizer itself.
            0 -> (target as VenueFollowHolder).toggleVenueFollow.invoke((payload as Organizer).organizerId)
            1 -> (target as AnnouncementViewHolder).onAnnouncementClicked.invoke(payload as LocAnnouncement)
            // The result of makeDirections is cast to NavDirections, so it must be of that type or
            // the click throws.
            2 -> (target as ClickableToggleHolder).listener.invoke((payload as ButtonItem).makeDirections() as androidx.navigation.NavDirections)
            3 -> (target as SingleChoiceHolder).onClick.invoke(payload)
            4 -> {
                val holder = target as MediaItemViewHolder<*>
                // The video view becomes visible before the URL is built; if the URL is null,
                // nothing after this runs.
                holder.video.visibility = View.VISIBLE
                val imageLoader = holder.imageRepository
                val publicId = payload as String
                // Builds the streaming video URL for the public id, on the default cloud.
                val url = imageLoader.productionLoader.build {
                    type = "video"
                    publicId(publicId)
                    transformation { add(object : Action { override fun toString() = "sp_full_hd_lean" }) }
                }.toUrl()
                if (url != null) {
                    holder.placeholder.visibility = View.INVISIBLE
                    val playerView = holder.video
                    var player: androidx.media3.common.Player? = playerView.player
                    // The view's player is reused across clicks, so later clicks only swap the
                    // media, and playerListener is added only once, when the player is created.
                    if (player == null) {
                        // Creates the player on first use and attaches the holder's listener.
                        val context = holder.context
                        val exoPlayer = ExoPlayer.Builder(context).build()
                        playerView.player = exoPlayer
                        exoPlayer.addListener(holder.playerListener)
                        player = exoPlayer
                    }
                    val mediaItem = androidx.media3.common.MediaItem.fromUri(url)
                    player.playWhenReady = true
                    // A selectedId above zero becomes the start position in milliseconds, so 1500
                    // starts playback 1.5 s in; null or 0 starts from the beginning.
                    val startPosition = holder.model?.selectedId ?: 0L
                    if (startPosition > 0L) {
                        player.setMediaItem(mediaItem, startPosition)
                    } else {
                        player.setMediaItem(mediaItem)
                    }
                    player.prepare()
                    val session = holder.model
                    if (session != null) {
                        // The holder's listener gets the session with true after prepare and
                        // before play.
                        holder.listener?.invoke(session, true)
                    }
                    player.play()
                }
            }
            else -> {
                // Any kind other than 0 to 4 lands here, so payload must then be the link's URL
                // and target the handler of errors in opening it.
                @Suppress("UNCHECKED_CAST")
                UrlLauncher.openUrlSafely(v.context, payload as String, target as (Throwable) -> Unit)
            }
        }
    }
}
