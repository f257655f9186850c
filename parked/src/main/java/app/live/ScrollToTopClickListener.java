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
        // Only while scrollFlag is set is running motion halted first, so it cannot carry the list
        // away from position 0 afterwards.
        if (this.scrollFlag.get()) {
            RecyclerView rv = this.recyclerView;
            // 0 is SCROLL_STATE_IDLE.
            rv.setScrollState(0);
            RecyclerView.C_2 rvf = rv.C0_3;
            rvf.this$0.removeCallbacks(rvf);
            rvf.z.abortAnimation();
            RecyclerView.n_2 lm = rv.K;
            if (lm != null) {
                RecyclerView.y_2 smoothScroller = lm.e;
                if (smoothScroller != null) {
                    smoothScroller.d();
                }
            }
        }
        // Runs on every click, whether the flag is set or not.
        this.layoutManager.x0(0);
    }
}
