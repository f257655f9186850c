package app.ui3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * The layout root is the TextView itself, and b() returns that same view.
 */
public final class SingleTextBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public SingleTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
