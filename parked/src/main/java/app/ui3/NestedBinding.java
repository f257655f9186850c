package app.ui3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import f2.a_2;

/**
 * gridBehavior is a whole GridBinding, so its views are reached through it, for example
 * gridBehavior.titleText.
 */
public final class NestedBinding implements a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GridBinding gridBehavior;

  public NestedBinding(@NonNull ConstraintLayout rootView, @NonNull GridBinding gridBehavior) {
    this.rootView = rootView;
    this.gridBehavior = gridBehavior;
  }

  @Override
  @NonNull
  public final View b() {
    return rootView;
  }
}
