/*
 * Wraps a screen whose root is a CoordinatorLayout holding a CardView, and exposes the root and
 * that card. Instances come from the constructor alone, since no inflate or bind is defined.
 */
package app.ui3;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolin.app.feature.live.LiveBottomCard;

import androidx.viewbinding.ViewBinding;

public final class CoordinatorCardBinding implements ViewBinding {
   /**
    * A card inside the coordinator root; like every field here it is final, so a binding always
    * refers to the tree it was built from.
    */
   @NonNull
   public final CardView cardView;
   @NonNull
   public final CoordinatorLayout rootView;

   public CoordinatorCardBinding(@NonNull CoordinatorLayout rootView, @NonNull CardView cardView, @NonNull RecyclerView recyclerView, @NonNull ImageButton imageButton, @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull LiveBottomCard bottomCard, @NonNull TextView textView, @NonNull RecyclerView secondRecyclerView) {
      this.rootView = rootView;
      this.cardView = cardView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
