/*
 * Groups the controls of a paged viewer: previous, next, play and close buttons, a counter, two
 * dividers and a ViewPager2. The root may be any View type. There is no factory, so the caller
 * finds each view and passes them in constructor order.
 */
package app.ui3;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

public final class PlayerControlsBinding implements ViewBinding {
   @NonNull
   public final ImageButton closeButton;
   @NonNull
   public final TextView counterView;
   @NonNull
   public final View rootView;
   @NonNull
   public final ImageButton nextButton;
   @NonNull
   public final ViewPager2 pager;
   @NonNull
   public final ImageButton playButton;
   @NonNull
   public final ImageButton previousButton;
   @NonNull
   public final View topDivider, bottomDivider;

   /**
    * Parameter order (previous, next, play, close) differs from field order; swapping two
    * ImageButtons at the call site still compiles.
    */
   public PlayerControlsBinding(@NonNull View rootView, @NonNull ImageButton previousButton, @NonNull ImageButton nextButton, @NonNull ImageButton playButton, @NonNull ImageButton closeButton, @NonNull TextView counterView, @NonNull View topDivider, @NonNull View bottomDivider, @NonNull ViewPager2 pager) {
      this.rootView = rootView;
      this.previousButton = previousButton;
      this.nextButton = nextButton;
      this.playButton = playButton;
      this.closeButton = closeButton;
      this.counterView = counterView;
      this.topDivider = topDivider;
      this.bottomDivider = bottomDivider;
      this.pager = pager;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
