package app.ui3;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The root is a ScrollView, and btnAddToTray and etObject are the children kept as fields.
 */
public final class CheckBoxFormBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnAddToTray;

  @NonNull
  public final TextInputEditText etObject;

  /**
   * The two CheckBox parameters sit side by side, so a swap compiles unnoticed.
   */
  public CheckBoxFormBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnAddToTray,
      @NonNull CheckBox checkboxFreeWallet, @NonNull CheckBox checkboxNewServer,
      @NonNull TextInputEditText etObject, @NonNull TextInputLayout tilObject) {
    this.rootView = rootView;
    this.btnAddToTray = btnAddToTray;
    this.etObject = etObject;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
