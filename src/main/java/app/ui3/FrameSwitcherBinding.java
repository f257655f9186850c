package app.ui3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding whose only field is its FrameLayout root; b() returns that root.
 */
public final class FrameSwitcherBinding implements ViewBinding {
   @NonNull
   public final FrameLayout rootView;

   public FrameSwitcherBinding(@NonNull FrameLayout rootView, @NonNull ImageSwitcher imageSwitcher, @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
