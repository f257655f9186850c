package app.ui3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a FrameLayout root and one text child, both fixed at construction.
 */
public final class FrameTextBinding implements ViewBinding {

   @NonNull
   public final TextView textView;
   @NonNull
   public final FrameLayout rootView;


   public FrameTextBinding(@NonNull FrameLayout rootView, @NonNull TextView textView) {
      this.rootView = rootView;
      this.textView = textView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
