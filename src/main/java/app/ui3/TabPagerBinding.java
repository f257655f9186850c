/*
 * Groups the views of a header: a ConstraintLayout root with a TabLayout, title and subtitle text,
 * an image and a button. It has no factory, so the caller finds the views and passes them in
 * constructor order.
 */
package app.ui3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabPagerBinding implements ViewBinding {
   @NonNull
   public final AppCompatButton button;
   @NonNull
   public final ImageView imageView;
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final TabLayout tabLayout;
   @NonNull
   public final TextView subtitleView;
   @NonNull
   public final TextView titleView;

   /**
    * Title comes second and subtitle last; both are TextViews, so swapping them at the call site
    * compiles and only shows on screen.
    */
   public TabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout, @NonNull TextView titleView, @NonNull ImageView imageView, @NonNull AppCompatButton button, @NonNull TextView subtitleView) {
      this.rootView = rootView;
      this.tabLayout = tabLayout;
      this.titleView = titleView;
      this.imageView = imageView;
      this.button = button;
      this.subtitleView = subtitleView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
