/*
 * Holds the views of the more_delete_account layout, a ConstraintLayout root with one button.
 * inflate builds the binding in one step: it inflates the layout, attaches it to parent when
 * asked, looks up the button and throws if the button is absent.
 */
package app.ui3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of more_delete_account (ButtonHolder): a ConstraintLayout root and its button.
 */
public final class ButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  public ButtonBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means parent only supplies layout parameters for the root.
    // Attaching happens separately just below, and only when attachToParent is set.
    View root = inflater.inflate(com.belvolin.app.R.layout.more_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // findChildViewById searches the root's descendants and never returns the root itself, so the
    // button must be a child view.
    AppCompatButton button = androidx.viewbinding.ViewBindings.findChildViewById(root, com.belvolin.app.R.id.button);
    if (button == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(com.belvolin.app.R.id.button));
    }
    // This cast throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new ButtonBinding((ConstraintLayout) root, button);
  }
}
