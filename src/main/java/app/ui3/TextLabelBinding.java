/*
 * Wraps a layout that is a single TextView; the view itself is the root returned by getRoot.
 */
package app.ui3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class TextLabelBinding implements ViewBinding {
   @NonNull
   public final TextView rootView;

   public TextLabelBinding(@NonNull TextView rootView) {
      this.rootView = rootView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
