package app.ui3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import f2.a_2;

/**
 * Binding whose root is itself a RecyclerView; b() returns that list.
 */
public final class RecyclerRootBinding implements a_2 {
   @NonNull
   public final RecyclerView rootView;

   public RecyclerRootBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
   }

   @Override
   @NonNull
   public final View b() {
      return this.rootView;
   }
}
