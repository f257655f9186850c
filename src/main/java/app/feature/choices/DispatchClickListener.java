/*
 * One click listener whose kind picks among three actions: step a spinner back one position,
 * report a followed athlete's id, or toggle an event's expansion in a date-range row. target and
 * extra must be the types cast in the chosen branch, or the click throws ClassCastException.
 */
package app.feature.choices;

import android.view.View;

import app.favorites.adapter.FollowedAthleteViewHolder;
import app.data.season.AthleteSummaryItem;
import app.stats.ui.DateRangeViewHolder;
import app.ui3.TwoImageTextBinding;
import com.belvolin.app.feature.stats.EventItem;
import com.belvolin.app.feature.stats.StatsItem;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Kind 0 and kind 1 have their own branches; every other value is handled as the date-range
     * toggle.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public DispatchClickListener(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                SpinnerItem spinner = (SpinnerItem) this.target;
                int selected = spinner.getSelectedIndex();
                // Steps back one, so an index of 3 becomes 2; at index 0 the target is -1, nothing
                // is selected, but the buttons are still refreshed.
                int target = selected - 1;
                if (target >= 0) {
                    spinner.select(target);
                }
                ((SpinnerViewHolder) this.extra).updateButtons(spinner);
                return;
            }
            case 1: {
                FollowedAthleteViewHolder holder = (FollowedAthleteViewHolder) this.target;
                AthleteSummaryItem item = (AthleteSummaryItem) this.extra;
                // Passes the athlete's id to the holder's click callback.
                holder.getOnAthleteClicked().invoke(item.getIbuId());
                return;
            }
            default: {
                DateRangeViewHolder holder = (DateRangeViewHolder) this.target;
                StatsItem statsItem = (StatsItem) this.extra;
                EventItem eventItem = (EventItem) statsItem;
                // extra must be an EventItem. The callback takes the event id and returns the new
                // expanded state, which sets the selected state of the row's second image.
                boolean nowExpanded = (Boolean) holder.getExpandToggle().invoke(eventItem.getEvent().getId());
                ((TwoImageTextBinding) holder.getBinding()).secondImage.setSelected(nowExpanded);
                return;
            }
        }
    }
}
