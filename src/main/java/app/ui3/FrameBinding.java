/*
 * Binds a layout whose root is a FrameLayout with no bound children. inflate inflates it by its
 * literal resource id without attaching it and wraps the root.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public FrameBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  // Inflates the layout whose root is the only bound view.
  @NonNull
  public static FrameBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(2131558430, parent, false);
    // Guards the constructor against a null root, reporting the problem under the name rootView.
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a FrameLayout. The caller must attach
    // the root itself.
    return new FrameBinding((FrameLayout) root);
  }
}
