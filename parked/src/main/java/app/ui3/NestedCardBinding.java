package app.ui3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import f2.a_2;

/**
 * Wraps an ImageTextRowBinding alongside two CardView references.
 */
public final class NestedCardBinding implements a_2 {
   @NonNull
   public final CardView cardView;
   @NonNull
   public final ImageTextRowBinding itemBinding;
   @NonNull
   public final CardView rootView;


   /**
    * rootView and cardView share the CardView type, so their argument order must be kept.
    */
   public NestedCardBinding(@NonNull CardView rootView, @NonNull ImageTextRowBinding itemBinding, @NonNull CardView cardView) {
      this.rootView = rootView;
      this.itemBinding = itemBinding;
      this.cardView = cardView;
   }

   @Override
   @NonNull
   public final View b() {
      return this.rootView;
   }
}
