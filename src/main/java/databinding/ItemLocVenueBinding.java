/*
 * Groups the follow button, icon, and the title, nation and venue-name texts of a venue row under
 * one ConstraintLayout root. The class only stores what its constructor receives and returns the
 * root from getRoot, with no lookup or null check.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of loc_item_organizer (VenueFollowHolder): the venue's title, name, nation, flag and
 * follow button. The holder looks the views up itself.
 */
public final class ItemLocVenueBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton followButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView natText;

  @NonNull
  public final TextView venueNameText;

  /**
   * Parameter order is follow button, icon, title, nation, venue name; swapping two TextView
   * arguments compiles because they share a type and shows up only as text in the wrong view.
   */
  public ItemLocVenueBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton followButton,
      @NonNull ImageView icon, @NonNull TextView titleText, @NonNull TextView natText,
      @NonNull TextView venueNameText) {
    this.rootView = rootView;
    this.followButton = followButton;
    this.icon = icon;
    this.titleText = titleText;
    this.natText = natText;
    this.venueNameText = venueNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
