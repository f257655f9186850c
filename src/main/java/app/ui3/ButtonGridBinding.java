package app.ui3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ButtonGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View wbViewBreaker;

  @NonNull
  public final AppCompatButton loadSchema;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  /**
   * Seven AppCompatButton parameters follow one another. A swapped pair compiles but puts the
   * wrong button into loadSchema, primaryButton or secondaryButton, so keep the declared order.
   */
  public ButtonGridBinding(@NonNull ConstraintLayout rootView, @NonNull View wbViewBreaker,
      @NonNull AppCompatButton loadSchema, @NonNull AppCompatButton wbBtnAddItem,
      @NonNull AppCompatButton wbBtnChs, @NonNull AppCompatButton wbBtnChsOnj,
      @NonNull AppCompatButton wbBtnFreq, @NonNull AppCompatButton wbBtnSave,
      @NonNull AppCompatButton primaryButton, @NonNull AppCompatButton secondaryButton) {
    this.rootView = rootView;
    this.wbViewBreaker = wbViewBreaker;
    this.loadSchema = loadSchema;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
