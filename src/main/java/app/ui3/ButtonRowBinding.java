/*
 * Holds the views of a layout whose root is a LinearLayout with one required AppCompatButton.
 * inflate builds the tree and checks that the button is there. getRoot hands the root back for the
 * caller to place.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ButtonRowBinding implements ViewBinding {
   @NonNull
   public final AppCompatButton button;
   @NonNull
   public final LinearLayout rootView;

   public ButtonRowBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton button) {
      this.rootView = rootView;
      this.button = button;
   }

   @NonNull
   public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
      // attachToRoot is false, so parent only supplies layout parameters, and the caller must add
      // the returned root itself.
      View root = inflater.inflate(2131558572, parent, false);
      AppCompatButton button = (AppCompatButton)ViewBindings.findChildViewById(root, 2131362577);
      if (button != null) {
         // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
         return new ButtonRowBinding((LinearLayout)root, button);
      } else {
         // Reached only when the button is absent; getResourceName puts the id's resource name
         // into the message instead of a bare integer.
         String resourceName = root.getResources().getResourceName(2131362577);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
