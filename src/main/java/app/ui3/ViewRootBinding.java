package app.ui3;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Binding over a plain View root; b() returns it unchanged.
 */
public final class ViewRootBinding implements ViewBinding {

   @NonNull
   public final View rootView;

   public ViewRootBinding(@NonNull View rootView) {
      this.rootView = rootView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
