/*
 * On click, jumps the list to its first item, first halting any scroll in progress when the shared
 * flag is set.
 */
package app.live;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ScrollToTopClickListener implements View.OnClickListener {
    public final AtomicBoolean scrollFlag;
    public final RecyclerView recyclerView;
    public final LinearLayoutManager layoutManager;

    public ScrollToTopClickListener(AtomicBoolean scrollFlag, RecyclerView rv, LinearLayoutManager lm) {
        this.scrollFlag = scrollFlag;
        this.recyclerView = rv;
        this.layoutManager = lm;
    }

    @Override
    public final void onClick(View view) {
        // The flag is read at click time, so whoever shares the AtomicBoolean decides whether
        // stopScroll runs.
        if (this.scrollFlag.get()) {
            RecyclerView rv = this.recyclerView;
            // Sets SCROLL_STATE_IDLE and stops the fling and any smooth scroller.
            rv.stopScroll();
        }
        // scrollToPosition jumps with no animation.
        this.layoutManager.scrollToPosition(0);
    }
}
