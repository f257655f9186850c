package app.ui3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import f2.a_2;

/**
 * Binding whose only field is its FrameLayout root; b() returns that root.
 */
public final class FrameSwitcherBinding implements a_2 {
   @NonNull
   public final FrameLayout rootView;

   public FrameSwitcherBinding(@NonNull FrameLayout rootView, @NonNull ImageSwitcher imageSwitcher, @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
   }

   @Override
   @NonNull
   public final View b() {
      return this.rootView;
   }
}
