/*
 * Click listener that picks one of five actions by kind: call a function with the view, grow a
 * visible count, run a filter-title callback, throw for kind 3, or run the home header's
 * announcements callback. target must match the type cast in the chosen branch.
 */
package app.feature.choices;

import android.view.View;

import app.stats.ui.FilterTitleHolder;
import app.home.nav.HomeHeaderViewHolder;
import com.amplifyframework.devmenu.DevMenuFileIssueFragment;
import com.belvolin.app.feature.race.ViewMoreItem;

public final class EventClickListener implements View.OnClickListener {
    /**
     * Kinds 0 to 3 have their own branches; any other value is handled as the home header.
     */
    public final int kind;
    public final Object target;

    public EventClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // target is a function invoked with the clicked view.
            case 0: {
                ((kotlin.jvm.functions.Function1) this.target).invoke(view);
                return;
            }
            case 1: {
                ViewMoreItem item = (ViewMoreItem) this.target;
                androidx.lifecycle.MutableLiveData searchFilterLiveData = item.getVisibleCountLiveData();
                Integer oldValue = (Integer) searchFilterLiveData.getValue();
                // A count of zero restarts at one; any other count grows fourfold.
                boolean undo = oldValue != null && oldValue == 0;
                // Worked values: 0 becomes 1, 1 becomes 4, 4 becomes 16; a null count stays null.
                int integer = 1;
                Integer newValue;
                if (undo) {
                    newValue = Integer.valueOf(integer);
                } else {
                    // The value is read a second time here instead of reusing oldValue.
                    Integer currentValue = (Integer) searchFilterLiveData.getValue();
                    if (currentValue == null) {
                        newValue = null;
                    } else {
                        newValue = Integer.valueOf(currentValue * 4);
                    }
                }

                // LiveData.setValue has to run on the main thread, which is where click handlers
                // run.
                searchFilterLiveData.setValue(newValue);
                return;
            }
            case 2: {
                FilterTitleHolder holder = (FilterTitleHolder) this.target;
                // Runs the holder's click callback without passing it the view.
                holder.getOnClick().invoke();
                return;
            }
            // The dev menu's file-issue handler (private to DevMenuFileIssueFragment) can't be reached.
            case 3: {
                // A listener built with kind 3 throws on every click.
                throw new IllegalStateException("unavailable");
            }
            default: {
                // Runs the header's announcements callback and ignores the view.
                HomeHeaderViewHolder holder = (HomeHeaderViewHolder) this.target;
                holder.getOnAnnouncementsClicked().invoke();
            }
        }
    }
}
