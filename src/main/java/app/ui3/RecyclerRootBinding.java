/*
 * Wraps a RecyclerView root. bind casts the given View for each argument, and getRoot narrows its
 * return type to RecyclerView so callers need no cast.
 */
package app.ui3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerRootBinding implements ViewBinding {
   @NonNull
   public final RecyclerView rootView;

   public RecyclerRootBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
   }

   @NonNull
   public static RecyclerRootBinding bind(@NonNull View view) {
      // A view that is not a RecyclerView fails here with ClassCastException.
      return new RecyclerRootBinding((RecyclerView) view, (RecyclerView) view);
   }

   @Override
   @NonNull
   public final RecyclerView getRoot() {
      return this.rootView;
   }
}
