/*
 * Exposes a LinearLayout root and a RecyclerView inside it; with no factory method, the caller
 * supplies both views to the constructor.
 */
package app.ui3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class LinearRootBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;
   @NonNull
   public final RecyclerView athleteProfileNewsRv;


   public LinearRootBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
      this.athleteProfileNewsRv = recyclerView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
