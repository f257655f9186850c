/*
 * Holds a ConstraintLayout root with two TextViews and an androidx GridLayout. The class has only
 * a constructor and getRoot, so callers look the views up themselves and pass them in.
 */
package app.ui3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;

import androidx.viewbinding.ViewBinding;

public final class GridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final TextView titleText;

  /**
   * infoText and titleText are both TextViews, taken second and last. Swapping them compiles but
   * binds each text to the other field.
   */
  public GridBinding(@NonNull ConstraintLayout rootView, @NonNull TextView infoText,
      @NonNull GridLayout gridLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.gridLayout = gridLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
