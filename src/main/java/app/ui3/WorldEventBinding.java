package app.ui3;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of world_event: a venue row with its city, country (with flag) and follow button.
 * WorldEventViewHolder finds the views and builds it.
 */
public final class WorldEventBinding implements ViewBinding {
   @NonNull public final ConstraintLayout rootView;
   @NonNull public final TextView followButton;
   @NonNull public final TextView countryView;
   @NonNull public final TextView cityView;

   public WorldEventBinding(@NonNull ConstraintLayout rootView, @NonNull TextView followButton,
         @NonNull TextView countryView, @NonNull TextView cityView) {
      this.rootView = rootView;
      this.followButton = followButton;
      this.countryView = countryView;
      this.cityView = cityView;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }
}
