package app.ui3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBinding;

/**
 * The root is a FrameLayout with btnNegative as its one bound child. Both are set once in the
 * constructor.
 */
public final class FrameButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnNegative;

  public FrameButtonBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton btnNegative) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
