package app.ui3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import f2.a_2;

/**
 * Binding whose root is a RecyclerView; b() returns that root.
 */
public final class RecyclerPanelBinding implements a_2 {
   @NonNull
   public final RecyclerView rootView;

   public RecyclerPanelBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
   }

   @Override
   @NonNull
   public final View b() {
      return this.rootView;
   }
}
