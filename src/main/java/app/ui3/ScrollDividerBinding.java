package app.ui3;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Fields expose the ScrollView root, a divider view and one AppCompatButton.
 */
public final class ScrollDividerBinding implements ViewBinding {
   @NonNull
   public final AppCompatButton button;
   @NonNull
   public final View divider;
   @NonNull
   public final ScrollView rootView;


   public ScrollDividerBinding(@NonNull ScrollView rootView, @NonNull View divider, @NonNull AppCompatButton button, @NonNull TextInputEditText editText, @NonNull TextInputLayout inputLayout, @NonNull TextView textView) {
      this.rootView = rootView;
      this.divider = divider;
      this.button = button;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
