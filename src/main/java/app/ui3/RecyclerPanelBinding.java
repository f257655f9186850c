package app.ui3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root is a RecyclerView; b() returns that root.
 */
public final class RecyclerPanelBinding implements ViewBinding {
   @NonNull
   public final RecyclerView rootView;

   public RecyclerPanelBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
