/*
 * Binds a ConstraintLayout row of one button, four image views and four text views. inflate
 * inflates the layout by its literal resource id without attaching it. It then checks nine
 * children in a fixed order inside a labeled block. The first lookup that returns null exits the
 * block, and the id last assigned names that view in the thrown exception.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ImageView standingPortrait;

  @NonNull
  public final ImageView standingFlag;

  @NonNull
  public final TextView standingName;

  @NonNull
  public final TextView standingNationality;

  @NonNull
  public final ImageView standingPositionIcon;

  @NonNull
  public final TextView standingRank;

  @NonNull
  public final TextView standingScore;

  /** The follow button is the action button; the overlay marks a followed athlete. */
  @NonNull
  public final AppCompatButton followButton;

  @NonNull
  public final ImageView followOverlay;

  /**
   * Parameters map by position: image, image2, text, text2, image3, text3 and text4 become
   * portrait, flag, name, nationality, position icon, rank and score. ImageView and TextView
   * arguments of the same type can be swapped without a compile error, so the order must match the
   * lookups in inflate.
   */
  public ListItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button,
      @NonNull ImageView image, @NonNull ImageView image2, @NonNull TextView text,
      @NonNull TextView text2, @NonNull ImageView image3, @NonNull TextView text3,
      @NonNull TextView text4, @NonNull ImageView followOverlay) {
    this.rootView = rootView;
    this.actionButton = button;
    this.standingPortrait = image;
    this.standingFlag = image2;
    this.standingName = text;
    this.standingNationality = text2;
    this.standingPositionIcon = image3;
    this.standingRank = text3;
    this.standingScore = text4;
    this.followButton = button;
    this.followOverlay = followOverlay;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  // Inflates the layout and throws if a required child view is missing.
  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    // The caller must attach the returned root; parent only informs the root's layout parameters
    // and may be null.
    View root = inflater.inflate(2131558714, parent, false);
    int id;
    // Each break below jumps past the return to the throw, keeping id at the lookup that failed.
    missingId: {
      id = 2131362340;
      AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(root, id);
      if (button == null) {
        break missingId;
      }

      // The same literal id is the first lookup in DetailBinding.inflate.
      id = 2131362341;
      ImageView image = (ImageView) ViewBindings.findChildViewById(root, id);
      if (image == null) {
        break missingId;
      }

      id = 2131362817;
      ImageView image2 = (ImageView) ViewBindings.findChildViewById(root, id);
      if (image2 == null) {
        break missingId;
      }

      id = 2131362818;
      TextView text = (TextView) ViewBindings.findChildViewById(root, id);
      if (text == null) {
        break missingId;
      }

      id = 2131362819;
      TextView text2 = (TextView) ViewBindings.findChildViewById(root, id);
      if (text2 == null) {
        break missingId;
      }

      id = 2131362820;
      ImageView image3 = (ImageView) ViewBindings.findChildViewById(root, id);
      if (image3 == null) {
        break missingId;
      }

      id = 2131362821;
      TextView text3 = (TextView) ViewBindings.findChildViewById(root, id);
      if (text3 == null) {
        break missingId;
      }

      id = 2131362822;
      TextView text4 = (TextView) ViewBindings.findChildViewById(root, id);
      if (text4 == null) {
        break missingId;
      }

      // This lookup uses the generated R.id constant rather than a literal id, but follows the
      // same break-on-null rule as the others.
      id = com.belvolin.app.R.id.follow_overlay;
      ImageView followOverlay = (ImageView) ViewBindings.findChildViewById(root, id);
      if (followOverlay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ListItemBinding((ConstraintLayout) root, button, image, image2, text, text2,
          image3, text3, text4, followOverlay);
    }
    // getResourceName yields the resource's full name for the message, so the failing view can be
    // found in the layout.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
