/*
 * Binds a ConstraintLayout root that has one required child button. bind looks up btn_send_email
 * among the root's descendants and throws, naming that id, when it is absent.
 */
package app.ui3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The feedback screen's binding: its ConstraintLayout root and the send-e-mail button.
 */
public final class EmptyRootBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSendEmail;

  /**
   * The single button argument is stored only under btnSendEmail.
   */
  public EmptyRootBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button) {
    this.rootView = rootView;
    this.btnSendEmail = button;
  }

  @NonNull
  public static EmptyRootBinding bind(@NonNull View rootView) {
    AppCompatButton button = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.belvolin.app.R.id.btn_send_email);
    if (button == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.belvolin.app.R.id.btn_send_email));
    }
    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new EmptyRootBinding((ConstraintLayout) rootView, button);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
