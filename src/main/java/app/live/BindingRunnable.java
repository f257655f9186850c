/*
 * Runs one of four deferred actions chosen by kind, and each branch reads field, target and value
 * as the types it needs; a wrong type throws ClassCastException. Kind 0 sets a pager adapter's
 * item ids, 1 forwards a format change to a media source listener, 2 hands a runnable to an
 * executor, and any other kind installs an image click listener.
 */
package app.live;

import android.net.Uri;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import app.media.ImageClickListener;

import com.belvolin.app.feature.live.LiveBottomCard;

import java.util.HashSet;
import java.util.Iterator;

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
                    // Each id is the page id's int hashCode widened to long, so two pages whose
                    // ids hash alike share one entry.
                    HashSet ids = new HashSet();
                    Iterator it = ((Iterable) this.target).iterator();
                    while (it.hasNext()) {
                        ids.add(Long.valueOf((long) ((PageItem) it.next()).getPageId().hashCode()));
                    }
                    LiveBottomCard.BottomCardPagerAdapter adapter = (LiveBottomCard.BottomCardPagerAdapter) this.field;
                    // The ids are replaced before the action runs, so the action sees the new set.
                    adapter.itemIds = ids;
                    DeferredActionRunnable action = (DeferredActionRunnable) this.value;
                    action.run();
                    return;
                }
            case 1:
                {
                    MediaSourceEventListener listener = (MediaSourceEventListener) this.field;
                    // first holds the int passed as the listener's first argument and second the
                    // media period id passed as its second.
                    Pair originalPair = (Pair) this.target;
                    listener.onDownstreamFormatChanged((Integer) originalPair.first, (MediaSource.MediaPeriodId) originalPair.second, (MediaLoadData) this.value);
                    return;
                }
            case 2:
                {
                    java.util.concurrent.Executor settingsTask = (java.util.concurrent.Executor) this.field;
                    // getClass() throws NullPointerException on a null executor before execute is
                    // reached.
                    settingsTask.getClass();
                    // value was the library's completion callback, which is not in the build.
                    Runnable result = (Runnable) this.target;
                    // The target runnable is not run here. It is handed to settingsTask.
                    settingsTask.execute(result);
                    return;
                }
            default:
                {
                    // Clicking the View in field then runs an ImageClickListener built from the
                    // ImageView in target and the Uri in value.
                    ImageClickListener listener2 = new ImageClickListener((ImageView) this.target, 1, (Uri) this.value);
                    ((View) this.field).setOnClickListener(listener2);
                    return;
                }
        }
    }
}
