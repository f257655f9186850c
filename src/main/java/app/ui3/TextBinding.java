/*
 * Holds a ConstraintLayout root and its filterTitle TextView. The class has only a constructor and
 * getRoot, so callers look the title up and pass it in.
 */
package app.ui3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView filterTitle;

  public TextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView filterTitle) {
    this.rootView = rootView;
    this.filterTitle = filterTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
