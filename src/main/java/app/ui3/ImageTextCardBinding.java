/*
 * Binds a section header: a ConstraintLayout with an icon and a title. inflate always inflates
 * detached, then adds the root to parent only on request, so the caller chooses whether the header
 * is attached.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageTextCardBinding implements ViewBinding {
   @NonNull
   public final ImageView imageView;
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final TextView textView;

   public ImageTextCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull TextView textView) {
      this.rootView = rootView;
      this.imageView = imageView;
      this.textView = textView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }

   /** Inflates item_athletes_section_title. */
   @NonNull
   public static ImageTextCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with false and adding afterwards keeps root as the layout's own top view; with
      // true, inflate would return parent instead.
      View root = inflater.inflate(com.belvolin.app.R.layout.item_athletes_section_title, parent, false);
      if (attachToParent) {
         // parent must be non-null whenever attachToParent is true.
         parent.addView(root);
      }
      return new ImageTextCardBinding((ConstraintLayout) root,
            (ImageView) root.findViewById(com.belvolin.app.R.id.section_icon),
            (TextView) root.findViewById(com.belvolin.app.R.id.section_title));
   }
}
