/*
 * Binds a ConstraintLayout holding two image-and-text pairs. inflate inflates without attaching,
 * adds the root to parent when asked and defers to bind. bind finds first_image, first_text,
 * second_image and second_text in that order, keeping the current lookup's id in id. When any
 * lookup returns null, the code after the labeled block reports that view in its exception.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvolin.app.R;

public final class TwoImageTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView secondText;

  /**
   * Parameters run ImageView, TextView, ImageView, TextView. Swapping firstImage with secondImage,
   * or firstText with secondText, still compiles.
   */
  public TwoImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImage,
      @NonNull TextView firstText, @NonNull ImageView secondImage, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.firstText = firstText;
    this.secondImage = secondImage;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates stats_event_item (DateRangeViewHolder: date range, flag, name, expand arrow). */
  @NonNull
  public static TwoImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only lends layout parameters; the addView below does the
    // attaching when requested.
    View root = inflater.inflate(R.layout.stats_event_item, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static TwoImageTextBinding bind(@NonNull View rootView) {
    // id is set before the block so that a failed first lookup is already the one reported.
    int id = R.id.first_image;
    missingId: {
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      // Breaking out skips the remaining lookups and the return, reaching the throw with id
      // unchanged.
      if (firstImage == null) break missingId;
      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) break missingId;
      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) break missingId;
      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) break missingId;
      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new TwoImageTextBinding((ConstraintLayout) rootView, firstImage, firstText,
          secondImage, secondText);
    }
    // getResourceName gives the missing view's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
