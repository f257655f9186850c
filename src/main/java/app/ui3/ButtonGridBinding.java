/*
 * Wraps the sign_in layout: a ConstraintLayout root, eight AppCompatButtons and one plain View
 * bound as bookings. bind walks a fixed array of nine ids in order and looks each one up under the
 * root. It stops at the first id that is not found, throwing an exception that names that
 * resource. Only after all nine are found does it cast them by array position and pass them to the
 * constructor.
 */
package app.ui3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.belvolin.app.R;

/** Views of the sign-in hub (layout sign_in). */
public final class ButtonGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton previousSignIn;

  @NonNull
  public final AppCompatButton googleButton;

  @NonNull
  public final AppCompatButton appleButton;

  @NonNull
  public final AppCompatButton facebookButton;

  @NonNull
  public final AppCompatButton emailButton;

  /**
   * Typed as a plain View, so bind applies no cast and any view type in the layout is accepted
   * here.
   */
  @NonNull
  public final View bookings;

  @NonNull
  public final AppCompatButton noAccountButton;

  @NonNull
  public final AppCompatButton guestButton;

  @NonNull
  public final AppCompatButton guestLogoutButton;

  /**
   * Eight AppCompatButton-like parameters follow one another. A swapped pair compiles but binds
   * the wrong button, so keep the declared order.
   */
  public ButtonGridBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton previousSignIn,
      @NonNull AppCompatButton googleButton, @NonNull AppCompatButton appleButton,
      @NonNull AppCompatButton facebookButton, @NonNull AppCompatButton emailButton,
      @NonNull View bookings, @NonNull AppCompatButton noAccountButton,
      @NonNull AppCompatButton guestButton, @NonNull AppCompatButton guestLogoutButton) {
    this.rootView = rootView;
    this.previousSignIn = previousSignIn;
    this.googleButton = googleButton;
    this.appleButton = appleButton;
    this.facebookButton = facebookButton;
    this.emailButton = emailButton;
    this.bookings = bookings;
    this.noAccountButton = noAccountButton;
    this.guestButton = guestButton;
    this.guestLogoutButton = guestLogoutButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Binds an inflated sign_in layout; a missing view fails with its resource name. */
  @NonNull
  public static ButtonGridBinding bind(@NonNull View rootView) {
    // The order of this array must match the constructor's parameter order, because views are
    // passed by index, and inserting an id shifts every later cast. Example: views[5] is bookings
    // and is passed uncast, while views[6] is cast and becomes noAccountButton.
    int[] ids = {R.id.previous_sign_in, R.id.google_button, R.id.apple_button, R.id.facebook_button,
        R.id.email_button, R.id.bookings, R.id.no_account_button, R.id.guest_button,
        R.id.guest_logout_button};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findViewById also checks rootView itself, not only its descendants.
      views[i] = rootView.findViewById(ids[i]);
      if (views[i] == null) {
        // Only the first missing id is reported; ids after it are not checked.
        String resourceName = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
    }
    // Each cast throws ClassCastException if the view found under that id is not the expected
    // type, and the root must be a ConstraintLayout.
    return new ButtonGridBinding((ConstraintLayout) rootView, (AppCompatButton) views[0],
        (AppCompatButton) views[1], (AppCompatButton) views[2], (AppCompatButton) views[3],
        (AppCompatButton) views[4], views[5], (AppCompatButton) views[6],
        (AppCompatButton) views[7], (AppCompatButton) views[8]);
  }
}
