/*
 * Holds the views of a favourite-teams row, which has four team slots. Each slot is a flag, a name
 * and a selection indicator sharing the digit 1 to 4. The constructor stores the views it is given
 * without any lookup, and getRoot returns the ConstraintLayout.
 */
package app.ui3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvolin.app.util.FlagView;

/**
 * Binding of item_favorite_teams_row: four team slots, each a flag, a name and a selection
 * indicator. TeamsViewHolder finds the views and builds it.
 */
public final class FavoriteTeamsBinding implements ViewBinding {
   @NonNull public final ConstraintLayout rootView;
   @NonNull public final FlagView flag1;
   @NonNull public final FlagView flag2;
   @NonNull public final FlagView flag3;
   @NonNull public final FlagView flag4;
   @NonNull public final TextView name1;
   @NonNull public final TextView name2;
   @NonNull public final TextView name3;
   @NonNull public final TextView name4;
   /**
    * Indicators are typed as plain View, so callers can only set properties shared by all views,
    * such as visibility or background.
    */
   @NonNull public final View indicator1;
   @NonNull public final View indicator2;
   @NonNull public final View indicator3;
   @NonNull public final View indicator4;

   /**
    * Arguments are grouped by kind, not by slot: four flags, then four names, then four
    * indicators. Slot 2 is therefore the second, sixth and tenth arguments after the root, and
    * mixing up the order puts a name in another slot without any compile error.
    */
   public FavoriteTeamsBinding(@NonNull ConstraintLayout rootView,
         @NonNull FlagView flag1, @NonNull FlagView flag2, @NonNull FlagView flag3, @NonNull FlagView flag4,
         @NonNull TextView name1, @NonNull TextView name2, @NonNull TextView name3, @NonNull TextView name4,
         @NonNull View indicator1, @NonNull View indicator2, @NonNull View indicator3, @NonNull View indicator4) {
      this.rootView = rootView;
      this.flag1 = flag1;
      this.flag2 = flag2;
      this.flag3 = flag3;
      this.flag4 = flag4;
      this.name1 = name1;
      this.name2 = name2;
      this.name3 = name3;
      this.name4 = name4;
      this.indicator1 = indicator1;
      this.indicator2 = indicator2;
      this.indicator3 = indicator3;
      this.indicator4 = indicator4;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }
}
