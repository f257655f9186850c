/*
 * Wraps a layout whose only exposed view is its root; inflate builds it detached and adds it to
 * parent when attachToParent is true.
 */
package app.ui3;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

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

   /** Inflates the favourite athletes screen's spacer row (layout valvo_bex_background_top). */
   @NonNull
   public static ViewRootBinding inflate(@NonNull android.view.LayoutInflater inflater,
         android.view.ViewGroup parent, boolean attachToParent) {
      // Any root type is accepted because the field is a plain View, so no cast can fail; parent
      // must be non-null if attachToParent is true.
      View root = inflater.inflate(com.belvolin.app.R.layout.valvo_bex_background_top, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return new ViewRootBinding(root);
   }
}
