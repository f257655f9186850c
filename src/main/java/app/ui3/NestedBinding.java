/*
 * Pairs a ConstraintLayout root with a GridBinding, so the grid's texts and GridLayout are reached
 * through gridBehavior. It has no factory method and is built from objects the caller supplies.
 */
package app.ui3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class NestedBinding implements ViewBinding {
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
  public final View getRoot() {
    return rootView;
  }
}
