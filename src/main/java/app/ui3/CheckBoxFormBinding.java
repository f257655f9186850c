/*
 * Binds a ScrollView-rooted form made of a submit button, two check boxes, an e-mail edit text and
 * its TextInputLayout. The button and the edit text are each exposed under two names. bind looks
 * the five views up in a fixed order, and each step runs only once the previous view was found. It
 * records the id of the current lookup, so the single throw at the end names whichever view was
 * missing. The constructor fills both name sets from the same arguments, so btnAddToTray and
 * submitButton are one object, as are etObject and etEmail.
 */
package app.ui3;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class CheckBoxFormBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnAddToTray;

  @NonNull
  public final TextInputEditText etObject;

  /**
   * checkboxFreeWallet becomes cbBiathlonThisWeek and checkboxNewServer becomes cbBiathlonInsider.
   * Both are CheckBoxes, so swapping the two arguments compiles but puts each box in the other
   * field.
   */
  public CheckBoxFormBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnAddToTray,
      @NonNull CheckBox checkboxFreeWallet, @NonNull CheckBox checkboxNewServer,
      @NonNull TextInputEditText etObject, @NonNull TextInputLayout tilObject) {
    this.rootView = rootView;
    this.btnAddToTray = btnAddToTray;
    this.etObject = etObject;
    this.submitButton = btnAddToTray;
    this.cbBiathlonThisWeek = checkboxFreeWallet;
    this.cbBiathlonInsider = checkboxNewServer;
    this.etEmail = etObject;
    this.tilEmail = tilObject;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  // The newsletter form's names for the same views (layout fragment_newsletter_submit).
  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final CheckBox cbBiathlonThisWeek;

  @NonNull
  public final CheckBox cbBiathlonInsider;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public static CheckBoxFormBinding bind(@NonNull View view) {
    // id always holds the id being looked up, so when a lookup returns null the throw below
    // reports that view. Example: if submit_button exists but cb_biathlon_this_week does not, the
    // message names cb_biathlon_this_week.
    int id = com.belvolin.app.R.id.submit_button;
    AppCompatButton submit = view.findViewById(id);
    if (submit != null) {
      id = com.belvolin.app.R.id.cb_biathlon_this_week;
      CheckBox thisWeek = view.findViewById(id);
      if (thisWeek != null) {
        id = com.belvolin.app.R.id.cb_biathlon_insider;
        CheckBox insider = view.findViewById(id);
        if (insider != null) {
          id = com.belvolin.app.R.id.et_email;
          TextInputEditText email = view.findViewById(id);
          if (email != null) {
            id = com.belvolin.app.R.id.til_email;
            TextInputLayout emailLayout = view.findViewById(id);
            if (emailLayout != null) {
              // The cast requires the passed view to be a ScrollView, or it throws
              // ClassCastException.
              return new CheckBoxFormBinding((ScrollView) view, submit, thisWeek, insider, email, emailLayout);
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
  }
}
