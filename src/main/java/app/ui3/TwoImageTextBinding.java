package app.ui3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TwoImageTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final TextView text2;

  /**
   * Parameters run ImageView, TextView, ImageView, TextView. Swapping image with image2, or text
   * with text2, still compiles.
   */
  public TwoImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView text, @NonNull ImageView image2, @NonNull TextView text2) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
    this.image2 = image2;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
