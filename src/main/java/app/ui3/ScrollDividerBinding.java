/*
 * Binds an already inflated tree under a ScrollView. bind looks up five views by id in a fixed
 * order and throws on the first one that is absent. It then hands them to the constructor, which
 * keeps each in a final field.
 */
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
 * Views of fragment_confirm_account: the ScrollView root, a divider, the code field, the message and the Continue button.
 */
public final class ScrollDividerBinding implements ViewBinding {
   @NonNull
   public final AppCompatButton button;
   @NonNull
   public final View divider;
   @NonNull
   public final ScrollView rootView;
   @NonNull
   public final TextInputEditText code;
   @NonNull
   public final TextInputLayout lCode;
   @NonNull
   public final TextView confirmBody;


   public ScrollDividerBinding(@NonNull ScrollView rootView, @NonNull View divider, @NonNull AppCompatButton button, @NonNull TextInputEditText editText, @NonNull TextInputLayout inputLayout, @NonNull TextView textView) {
      this.rootView = rootView;
      this.divider = divider;
      this.button = button;
      this.code = editText;
      this.lCode = inputLayout;
      this.confirmBody = textView;
   }

   /** Binds an inflated fragment_confirm_account layout; a missing view fails with its resource name. */
   @NonNull
   public static ScrollDividerBinding bind(@NonNull View rootView) {
      // Index order matters: ids[1] is the continue button, so views[1] is cast to
      // AppCompatButton. Moving an id without moving its cast gives a ClassCastException.
      int[] ids = {com.belvolin.app.R.id.divider, com.belvolin.app.R.id.continue_btn, com.belvolin.app.R.id.code,
            com.belvolin.app.R.id.l_code, com.belvolin.app.R.id.confirm_body};
      View[] views = new View[ids.length];
      for (int i = 0; i < ids.length; i++) {
         views[i] = rootView.findViewById(ids[i]);
         if (views[i] == null) {
            // With both the code field and its layout missing, the message names the code field,
            // since index 2 is checked before index 3.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
         }
      }
      // views[0] is passed without a cast because the divider field is a plain View.
      return new ScrollDividerBinding((ScrollView) rootView, views[0], (AppCompatButton) views[1],
            (TextInputEditText) views[2], (TextInputLayout) views[3], (TextView) views[4]);
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
