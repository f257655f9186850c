/*
 * Binds a ConstraintLayout row built around a MaxImageView, a TextView and a plain View. inflate
 * inflates the layout by its literal resource id without attaching it. It then requires two
 * Barrier children, the image, the label and the click area, in that order, all inside a labeled
 * block. A missing view exits the block and is named in the exception through the id last
 * assigned.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.belvolin.app.util.MaxImageView;

import androidx.viewbinding.ViewBinding;

public final class MaxImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaxImageView ivSponsorLogo;

  @NonNull
  public final TextView tvSponsorLabel;

  @NonNull
  public final View vClickArea;

  /**
   * Parameters map imageView3 to ivSponsorLogo, textView5 to tvSponsorLabel and view4 to
   * vClickArea.
   */
  public MaxImageBinding(@NonNull ConstraintLayout rootView, @NonNull MaxImageView imageView3,
      @NonNull TextView textView5, @NonNull View view4) {
    this.rootView = rootView;
    this.ivSponsorLogo = imageView3;
    this.tvSponsorLabel = textView5;
    this.vClickArea = view4;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  // Inflates the layout and throws if a required child view is missing.
  @NonNull
  public static MaxImageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(2131558706, parent, false);
    int id;
    missingId: {
      // The two barriers are only checked for presence, not kept.
      id = 2131362006;
      // Besides the null check, the cast to Barrier throws ClassCastException if this id belongs
      // to another view type.
      if ((Barrier) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131362007;
      if ((Barrier) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131362428;
      MaxImageView imageView3 = (MaxImageView) ViewBindings.findChildViewById(root, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131362996;
      TextView textView5 = (TextView) ViewBindings.findChildViewById(root, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131363020;
      // There is no cast here, so the click area may be any View type.
      View view4 = ViewBindings.findChildViewById(root, id);
      if (view4 == null) {
        break missingId;
      }

      // The inflated root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new MaxImageBinding((ConstraintLayout) root, imageView3, textView5, view4);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
