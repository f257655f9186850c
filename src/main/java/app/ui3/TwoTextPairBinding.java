/*
 * Holds a ConstraintLayout root with two TextViews, tvItem1 and tvItem2, supplied by the caller;
 * getRoot returns the root for attaching.
 */
package app.ui3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TwoTextPairBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem2;

  /**
   * tvItem1 and tvItem2 share a type, so a swapped call compiles but exchanges the two fields.
   */
  public TwoTextPairBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvItem1,
      @NonNull TextView tvItem2) {
    this.rootView = rootView;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
