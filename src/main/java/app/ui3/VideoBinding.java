/*
 * Holds a ConstraintLayout root and a TextView named path as public fields, built from views the
 * caller looks up; getRoot returns the root.
 */
package app.ui3;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class VideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView path;

  /**
   * Arguments come in the order root, button, path text, video view; path is taken from the third
   * one.
   */
  public VideoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnCard,
      @NonNull TextView path, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.path = path;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
