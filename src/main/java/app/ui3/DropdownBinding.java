/*
 * Binds the item_news_filter layout: a FrameLayout root holding an AutoCompleteTextView and its
 * TextInputLayout. inflate inflates without attaching, adds the root to parent when asked and then
 * delegates to bind. bind looks up the dropdown first and the input layout second, and throws
 * naming the first of them that is absent.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvolin.app.R;

public final class DropdownBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoComplete;

  @NonNull
  public final TextInputLayout inputLayout;

  public DropdownBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView autoComplete, @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.autoComplete = autoComplete;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Layout item_news_filter: the dropdown in its input layout, in a FrameLayout. */
  @NonNull
  public static DropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_news_filter, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static DropdownBinding bind(@NonNull View rootView) {
    // id starts as the dropdown id and moves on only after that view is found, so the throw after
    // the if-chain names the view that was missing.
    int id = R.id.filter_auto_complete;
    // findChildViewById searches below rootView and never returns rootView itself.
    AutoCompleteTextView autoComplete = ViewBindings.findChildViewById(rootView, id);
    if (autoComplete != null) {
      id = R.id.filter_input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout != null) {
        // Throws ClassCastException if the root is not a FrameLayout.
        return new DropdownBinding((FrameLayout) rootView, autoComplete, inputLayout);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
