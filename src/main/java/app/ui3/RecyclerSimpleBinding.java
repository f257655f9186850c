/*
 * Wraps a RecyclerView that is the whole layout, storing it as both rootView and recycler so
 * callers can use either name.
 */
package app.ui3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerSimpleBinding implements ViewBinding {
   @NonNull
   public final RecyclerView rootView;

   @NonNull
   public final RecyclerView recycler;

   public RecyclerSimpleBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
      this.recycler = recyclerView;
   }

   /** The layout's root is its only view, the RecyclerView. */
   @NonNull
   public static RecyclerSimpleBinding bind(@NonNull RecyclerView rootView) {
      // Takes a RecyclerView parameter, so no cast or lookup is needed and binding never throws.
      return new RecyclerSimpleBinding(rootView, rootView);
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
