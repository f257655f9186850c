package app.ui3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import f2.a_2;

/**
 * The layout root is the TextView itself, and b() returns that same view.
 */
public final class SingleTextBinding implements a_2 {
  @NonNull
  public final TextView rootView;

  public SingleTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View b() {
    return rootView;
  }
}
