/*
 * Wraps a RecyclerView that is its own layout root. bind stores the same view as rootView and
 * content, so either field reaches the list.
 */
package app.ui3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerPanelBinding implements ViewBinding {
   @NonNull
   public final RecyclerView rootView;

   @NonNull
   public final RecyclerView content;

   public RecyclerPanelBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
      this.content = recyclerView;
   }

   @NonNull
   public static RecyclerPanelBinding bind(@NonNull RecyclerView view) {
      // No lookup happens, so bind cannot fail; both arguments are the one view passed in.
      return new RecyclerPanelBinding(view, view);
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
