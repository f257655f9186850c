package app.ui3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * As in SingleTextBinding, the root is the TextView itself, returned by b().
 */
public final class CaptionTextBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public CaptionTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
