/*
 * Pairs a LinearLayout root with a single plain View child; callers construct it directly, and
 * getRoot returns the LinearLayout.
 */
package app.ui3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class LinearDividerBinding implements ViewBinding {
   @NonNull
   public final View divider;
   @NonNull
   public final LinearLayout rootView;

   public LinearDividerBinding(@NonNull LinearLayout rootView, @NonNull View divider) {
      this.rootView = rootView;
      this.divider = divider;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
