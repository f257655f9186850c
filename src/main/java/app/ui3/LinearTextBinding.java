/*
 * Binds a header of a LinearLayout and one TextView. inflate builds it detached, adds it to parent
 * only when attachToParent is true, and looks the text up by id.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class LinearTextBinding implements ViewBinding {

   @NonNull
   public final TextView textView;
   @NonNull
   public final LinearLayout rootView;


   public LinearTextBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
      this.rootView = rootView;
      this.textView = textView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }

   /** Inflates item_athletes_gender_title. */
   @NonNull
   public static LinearTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating detached keeps root as the returned view; with true, inflate would return parent
      // instead.
      View root = inflater.inflate(com.belvolin.app.R.layout.item_athletes_gender_title, parent, false);
      if (attachToParent) {
         // parent must be non-null in this branch.
         parent.addView(root);
      }
      return new LinearTextBinding((LinearLayout) root,
            (TextView) root.findViewById(com.belvolin.app.R.id.gender_title));
   }
}
