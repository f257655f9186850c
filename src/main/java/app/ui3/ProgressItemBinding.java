/*
 * Inflates a LinearLayout row that must contain a ProgressBar; the bar is checked for but not
 * kept, so the binding exposes only the root.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ProgressItemBinding implements ViewBinding {

   @NonNull
   public final LinearLayout rootView;

   public ProgressItemBinding(@NonNull LinearLayout rootView) {
      this.rootView = rootView;
   }

   @NonNull
   public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
      // Detached inflation: parent gives layout parameters, and the caller adds the row.
      View root = inflater.inflate(2131558569, parent, false);
      // The cast applies to the lookup result, so a view with that id but another type fails with
      // ClassCastException before the null test.
      if (((ProgressBar)ViewBindings.findChildViewById(root, 2131362575)) == null) {
         String resourceName = root.getResources().getResourceName(2131362575);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         return new ProgressItemBinding((LinearLayout)root);
      }
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
