/*
 * Holds a ConstraintLayout root with title and subtitle TextViews. The caller builds it from views
 * it has found, passing title before subtitle, an order the types cannot enforce.
 */
package app.ui3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TitleSubtitleBinding implements ViewBinding {

   @NonNull
   public final TextView titleView;
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final TextView subtitleView;

   public TitleSubtitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView, @NonNull TextView subtitleView) {
      this.rootView = rootView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
