/*
 * Binds the e-mail sign-in screen: an e-mail and a password field, each inside its
 * TextInputLayout, and the sign-in button under a LinearLayout. bind finds the five views by id in
 * a fixed order, throws naming the first one missing, and then casts each by position into the
 * constructor.
 */
package app.ui3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belvolin.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Views of the e-mail sign-in screen (layout fragment_login). */
public final class LoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextInputLayout lEmail;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout lPassword;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final MaterialButton signIn;

  public LoginBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout lEmail,
      @NonNull TextInputEditText email, @NonNull TextInputLayout lPassword,
      @NonNull TextInputEditText password, @NonNull MaterialButton signIn) {
    this.rootView = rootView;
    this.lEmail = lEmail;
    this.email = email;
    this.lPassword = lPassword;
    this.password = password;
    this.signIn = signIn;
  }

  /**
   * Declared final and typed View, so callers needing LinearLayout methods must use rootView.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Binds an inflated fragment_login layout; a missing view fails with its resource name. */
  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Position in this array fixes each view's cast and constructor slot. Index 0 must be the
    // e-mail layout, 1 the e-mail field, 2 the password layout, 3 the password field and 4 the
    // button.
    int[] ids = {R.id.l_email, R.id.email, R.id.l_password, R.id.password, R.id.sign_in};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Uses View.findViewById, which also tests rootView's own id, while
      // ViewBindings.findChildViewById in the other bindings searches only the children.
      views[i] = rootView.findViewById(ids[i]);
      if (views[i] == null) {
        String resourceName = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
    }
    // The casts follow the ids order, so a view of the wrong type fails here with
    // ClassCastException rather than at lookup.
    return new LoginBinding((LinearLayout) rootView, (TextInputLayout) views[0],
        (TextInputEditText) views[1], (TextInputLayout) views[2], (TextInputEditText) views[3],
        (MaterialButton) views[4]);
  }
}
