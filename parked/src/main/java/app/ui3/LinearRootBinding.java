package app.ui3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import f2.a_2;

/**
 * Binding whose only field is its LinearLayout root, which b() returns.
 */
public final class LinearRootBinding implements a_2 {
   @NonNull
   public final LinearLayout rootView;


   public LinearRootBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
   }

   @Override
   @NonNull
   public final View b() {
      return this.rootView;
   }
}
