package app.live;

import android.view.View;

import com.belvolin.app.feature.live.LiveFragment$FollowedAthleteClickAction;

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
        // The listener is read from the holder at click time, while item and track are the ones
        // captured when this listener was built.
        LiveFragment$FollowedAthleteClickAction clickListener = this.host.clickListener;
        ElnoLor item = this.item;
        // The id is an Integer and is passed on unchanged, null included.
        Integer id = this.track.getId();
        clickListener.onAthleteClicked(item.athleteId, id);
    }
}
