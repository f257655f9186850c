/*
 * Binds an already inflated view tree instead of inflating one. bind looks up the background
 * switcher and the list by id and fails fast if either is absent. It returns an object exposing
 * both beside the FrameLayout root.
 */
package app.ui3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.belvolin.app.R;

/**
 * Views of the home screen (layout fragment_home): the FrameLayout root, the background switcher
 * and the list.
 */
public final class FrameSwitcherBinding implements ViewBinding {
   @NonNull
   public final FrameLayout rootView;

   @NonNull
   public final ImageSwitcher ivBackgroundSwitcher;

   @NonNull
   public final RecyclerView rvList;

   public FrameSwitcherBinding(@NonNull FrameLayout rootView, @NonNull ImageSwitcher imageSwitcher, @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
      this.ivBackgroundSwitcher = imageSwitcher;
      this.rvList = recyclerView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }

   /** Binds an inflated fragment_home layout; a missing view fails with its resource name. */
   @NonNull
   public static FrameSwitcherBinding bind(@NonNull View rootView) {
      // This array fixes the indexes used below: views[0] must be the switcher and views[1] the
      // list. Reordering ids without the casts gives a ClassCastException.
      int[] ids = {R.id.iv_background_switcher, R.id.rv_list};
      View[] views = new View[ids.length];
      for (int i = 0; i < ids.length; i++) {
         // View.findViewById also tests the root itself, so an id on the root would match.
         views[i] = rootView.findViewById(ids[i]);
         if (views[i] == null) {
            String resourceName = rootView.getResources().getResourceName(ids[i]);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
      }
      return new FrameSwitcherBinding((FrameLayout) rootView, (ImageSwitcher) views[0], (RecyclerView) views[1]);
   }
}
