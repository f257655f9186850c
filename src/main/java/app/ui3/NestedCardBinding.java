/*
 * Combines a CardView root, a second CardView and an ImageTextRowBinding, so callers reach the
 * row's views through itemBinding. It is built only by its constructor.
 */
package app.ui3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class NestedCardBinding implements ViewBinding {
   @NonNull
   public final CardView cardView;
   @NonNull
   public final ImageTextRowBinding itemBinding;
   @NonNull
   public final CardView rootView;


   public NestedCardBinding(@NonNull CardView rootView, @NonNull ImageTextRowBinding itemBinding, @NonNull CardView cardView) {
      this.rootView = rootView;
      this.itemBinding = itemBinding;
      this.cardView = cardView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
