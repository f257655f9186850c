/*
 * Reports a click on one athlete row to the row's FollowedAthleteClickAction, passing the item's
 * ibuId and the track's rank.
 */
package app.live;

import android.view.View;

import com.belvolin.app.feature.live.LiveFragment.FollowedAthleteClickAction;

import app.live2.AthleteEvent;
import app.live2.ElnoLor;

public final class ItemClickListener implements View.OnClickListener {
    public final AthleteResultViewHolder host;
    public final ElnoLor item;
    public final AthleteEvent track;

    public ItemClickListener(AthleteResultViewHolder viewHolder, ElnoLor item, AthleteEvent track) {
        this.host = viewHolder;
        this.item = item;
        this.track = track;
    }

    @Override
    public final void onClick(View view) {
        // The listener is fetched on each click rather than at construction, so a listener set on
        // the holder later is the one called.
        FollowedAthleteClickAction clickListener = this.host.getClickListener();
        ElnoLor item = this.item;
        // The track's rank goes with the athlete's ibuId.
        int id = this.track.getRank();
        clickListener.onAthleteClicked(item.getIbuId(), id);
    }
}
