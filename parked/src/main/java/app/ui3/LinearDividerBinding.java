package app.ui3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import f2.a_2;

/**
 * Binding for a LinearLayout root holding a divider view; b() returns the root.
 */
public final class LinearDividerBinding implements a_2 {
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
   public final View b() {
      return this.rootView;
   }
}
