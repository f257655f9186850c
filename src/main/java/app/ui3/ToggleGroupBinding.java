package app.ui3;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

/**
 * The root is a LinearLayout. Three MaterialButton arguments come in a row, so calls must keep
 * their declared order.
 */
public final class ToggleGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButtonToggleGroup ledToggleGroup;

  public ToggleGroupBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvProfiles,
      @NonNull TextInputEditText etCode, @NonNull MaterialButton btnBlock,
      @NonNull MaterialButton btnUnblock, @NonNull MaterialButton btnUnlockSeal,
      @NonNull MaterialButtonToggleGroup ledToggleGroup,
      @NonNull AutoCompleteTextView ledAutoComplete) {
    this.rootView = rootView;
    this.ledToggleGroup = ledToggleGroup;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
