package app.ui3;

import android.view.View;

import androidx.annotation.NonNull;

import f2.a_2;

/**
 * Binding over a plain View root; b() returns it unchanged.
 */
public final class ViewRootBinding implements a_2 {

   @NonNull
   public final View rootView;

   public ViewRootBinding(@NonNull View rootView) {
      this.rootView = rootView;
   }

   @Override
   @NonNull
   public final View b() {
      return this.rootView;
   }
}
