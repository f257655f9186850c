/*
 * Binds a FrameLayout root that holds one required button. bind looks the button up by id and
 * throws, naming that id, when it is absent; otherwise it casts the root and wraps both views.
 */
package app.ui3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBinding;

public final class FrameButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton button;

  public FrameButtonBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  // Binds the viewholder_frame_button layout; throws if its button is missing.
  @NonNull
  public static FrameButtonBinding bind(@NonNull View rootView) {
    // findViewById also checks rootView itself, so a root carrying this id would be returned and
    // then cast to AppCompatButton.
    AppCompatButton button = rootView.findViewById(com.belvolin.app.R.id.button);
    if (button == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.belvolin.app.R.id.button));
    }
    // Throws ClassCastException if rootView is not a FrameLayout.
    return new FrameButtonBinding((FrameLayout) rootView, button);
  }
}
