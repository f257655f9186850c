package app.live;

import U6.j_2$a;

import android.net.Uri;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import app.media.ImageClickListener;

import com.belvolin.app.feature.live.LiveBottomCard;

import java.util.HashSet;
import java.util.Iterator;

/**
 * kind selects how field, target and value are cast. A wrong combination throws
 * ClassCastException.
 */
public final class BindingRunnable implements Runnable {
    public final Object field;
    public final Object target;
    public final Object value;
    public final int kind;

    public BindingRunnable(Object obj, Object obj2, Object obj3, int kind) {
        this.kind = kind;
        this.field = obj;
        this.target = obj2;
        this.value = obj3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    HashSet ids = new HashSet();
                    Iterator it = ((Iterable) this.target).iterator();
                    while (it.hasNext()) {
                        // Ids are pageId hash codes widened to long, so two pages whose ids hash
                        // alike share one id.
                        ids.add(Long.valueOf((long) ((PageItem) it.next()).pageId.hashCode()));
                    }
                    LiveBottomCard.BottomCardPagerAdapter adapter = (LiveBottomCard.BottomCardPagerAdapter) this.field;
                    // Ids are replaced before the action runs, so the action sees the new set.
                    adapter.stableIds = ids;
                    DeferredActionRunnable action = (DeferredActionRunnable) this.value;
                    action.run();
                    return;
                }
            case 1:
                {
                    Q0.A_2 listener = ((androidx.media3.exoplayer.j_2.a_2) this.field).this$0.h;
                    Pair originalPair = (Pair) this.target;
                    listener.j((Integer) originalPair.first, (Q0.v_2.b_2) originalPair.second, (Q0.t_2) this.value);
                    return;
                }
            case 2:
                {
                    U6.i_2 settingsTask = (U6.i_2) this.field;
                    // Throws NullPointerException at once if field is null.
                    settingsTask.getClass();
                    Object callback = (j_2$a) this.value;
                    A3.P_2 result = new A3.P_2((Runnable) this.target, 3, callback);
                    // The target runnable is not run here. It is wrapped with the callback and
                    // handed to settingsTask.e.
                    settingsTask.e.execute(result);
                    return;
                }
            default:
                {
                    ImageClickListener listener2 = new ImageClickListener((ImageView) this.target, 1, (Uri) this.value);
                    ((View) this.field).setOnClickListener(listener2);
                    return;
                }
        }
    }
}
