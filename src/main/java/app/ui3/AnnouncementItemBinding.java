/*
 * Holds the six views of one announcement row so a holder can fill them without looking them up
 * again. Nothing here inflates or searches a layout: the constructor keeps the views it is handed,
 * and getRoot returns the ConstraintLayout given first.
 */
package app.ui3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_loc_announcement (AnnouncementViewHolder): the unread indicator, date, preview,
 * title and venue name.
 */
public final class AnnouncementItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView highlightIndicator;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView preview;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView venue;

  /**
   * Does no lookup and no null check, so the caller must pass views taken from the same
   * item_loc_announcement row, in this argument order.
   */
  public AnnouncementItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView highlightIndicator,
      @NonNull TextView date, @NonNull TextView preview, @NonNull TextView title, @NonNull TextView venue) {
    this.rootView = rootView;
    this.highlightIndicator = highlightIndicator;
    this.date = date;
    this.preview = preview;
    this.title = title;
    this.venue = venue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
