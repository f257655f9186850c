package app.ui3;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class DropdownBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoComplete;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * The root is a FrameLayout. autoComplete and inputLayout each keep the exact reference passed
   * in.
   */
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
}
