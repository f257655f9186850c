/*
 * Observes emitted item ids for one list holder. When an id is non-null and differs from the id of
 * the session's current video item, it pauses that holder's player. A null id, or an id equal to
 * the current item's, leaves playback alone.
 */
package app.ui2;

import androidx.lifecycle.Observer;

import androidx.media3.common.Player;

public final class PlayerPauseObserver implements Observer<String> {
    public final PlaybackSession sessionSource;
    public final MediaItemViewHolder playerHolder;

    public PlayerPauseObserver(PlaybackSession sessionSource, MediaItemViewHolder playerHolder) {
        this.sessionSource = sessionSource;
        this.playerHolder = playerHolder;
    }

    // Pauses this holder's player once another item becomes the current one.
    @Override
    public final void onChanged(String value) {
        String id = (String) value;
        if (id != null && !id.equals(this.sessionSource.getState().getSys().getId())) {
            Player player = this.playerHolder.getVideo().getPlayer();
            // The holder's video view may have no player attached, in which case nothing is
            // paused.
            if (player != null) {
                player.pause();
            }
        }

    }
}
