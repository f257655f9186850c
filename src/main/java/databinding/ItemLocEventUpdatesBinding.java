package databinding;

import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of loc_item_event_updates (EventUpdatesHolder): the event updates button and the frame
 * its unread badge is drawn in. The holder looks the views up itself.
 */
public final class ItemLocEventUpdatesBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button locEventUpdate;

  @NonNull
  public final FrameLayout progress;

  public ItemLocEventUpdatesBinding(@NonNull FrameLayout rootView, @NonNull Button locEventUpdate,
      @NonNull FrameLayout progress) {
    this.rootView = rootView;
    this.locEventUpdate = locEventUpdate;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
