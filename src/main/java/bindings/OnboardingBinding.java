/*
 * Binds the onboarding page views. inflate builds the onboarding layout and hands it to bind,
 * which looks up the primary and secondary buttons and throws with the missing view's resource
 * name when either is absent. bind also accepts any already-inflated root that holds both buttons,
 * provided that root is a LinearLayout.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvolin.app.R;

/**
 * Binding of the onboarding opt-in pages: layouts onboarding (newsletter) and
 * onboarding_notifications, both a LinearLayout root with a primary and a secondary button.
 */
public final class OnboardingBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final Button primaryButton;
  @NonNull public final Button secondaryButton;

  private OnboardingBinding(@NonNull LinearLayout rootView, @NonNull Button primaryButton,
      @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Inflates the newsletter page (layout onboarding). */
  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attachToParent false so the returned view is the layout root
    // itself. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so if the primary button is found but the secondary is
    // not, the message names secondary_button.
    int id = R.id.primary_button;
    Button primaryButton = ViewBindings.findChildViewById(rootView, id);
    if (primaryButton != null) {
      id = R.id.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton != null) {
        return new OnboardingBinding((LinearLayout) rootView, primaryButton, secondaryButton);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
