/*
 * Pairs a ConstraintLayout root with a nested ConstraintLayout; there is no inflate or bind, so
 * callers construct it directly from views they already found.
 */
package app.ui3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintPairBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout contentLayout;
   @NonNull
   public final ConstraintLayout rootView;

   public ConstraintPairBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout) {
      this.rootView = rootView;
      this.contentLayout = contentLayout;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
