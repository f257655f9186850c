package app.ui3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import f2.a_2;

/**
 * As in SingleTextBinding, the root is the TextView itself, returned by b().
 */
public final class CaptionTextBinding implements a_2 {
  @NonNull
  public final TextView rootView;

  public CaptionTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View b() {
    return rootView;
  }
}
