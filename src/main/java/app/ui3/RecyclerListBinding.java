/*
 * Binds a layout whose root is itself the list. inflate casts the inflated root to RecyclerView
 * and stores that one object as both rootView and rvLeaderboard.
 */
package app.ui3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
   @NonNull
   public final RecyclerView rootView;
   @NonNull
   public final RecyclerView rvLeaderboard;

   public RecyclerListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
      this.rvLeaderboard = recyclerView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }

   /** Inflates fragment_range_leaderboard, whose root is the list itself. */
   @NonNull
   public static RecyclerListBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
      // The cast assumes the layout's top view is a RecyclerView; attaching is done below so that
      // this variable stays the list and not parent.
      RecyclerView list = (RecyclerView) inflater.inflate(com.belvolin.app.R.layout.fragment_range_leaderboard, parent, false);
      if (attachToParent) {
         // parent must be non-null here.
         parent.addView(list);
      }
      return new RecyclerListBinding(list, list);
   }
}
