/*
 * Holds a row of a ConstraintLayout root, an inner LinearLayout, an image and a text view. It has
 * no inflate or bind, so it is built from views already found. NestedCardBinding carries one as a
 * nested binding.
 */
package app.ui3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageTextRowBinding implements ViewBinding {
   @NonNull
   public final LinearLayout contentLayout;
   @NonNull
   public final ImageView imageView;
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final TextView textView;

   public ImageTextRowBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout contentLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
      this.rootView = rootView;
      this.contentLayout = contentLayout;
      this.imageView = imageView;
      this.textView = textView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
