/*
 * Binds the welcome screen's terms text and continue button inside its LinearLayout root. inflate
 * creates the layout detached, optionally attaches it and hands it to bind. bind checks the text
 * first and the button second and throws a NullPointerException naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvolin.app.R;

/** Binding of layout fragment_welcome (root LinearLayout). */
public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final TextView termsAndConditionsText;
  @NonNull public final Button continueButton;

  private FragmentWelcomeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView termsAndConditionsText, @NonNull Button continueButton) {
    this.rootView = rootView;
    this.termsAndConditionsText = termsAndConditionsText;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false as third argument inflate returns the layout root, which bind needs; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // Keeping the current id in one variable lets the single throw at the end report whichever
    // lookup failed; if the terms text is missing, the button is never searched.
    int id = R.id.terms_and_conditions_text;
    TextView termsAndConditionsText = ViewBindings.findChildViewById(rootView, id);
    if (termsAndConditionsText != null) {
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton != null) {
        return new FragmentWelcomeBinding((LinearLayout) rootView, termsAndConditionsText,
            continueButton);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
