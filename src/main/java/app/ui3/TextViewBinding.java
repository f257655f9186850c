/*
 * Wraps a single TextView as a layout root; bind is a static shortcut for the constructor and
 * cannot fail, since it does no lookup.
 */
package app.ui3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class TextViewBinding implements ViewBinding {

   @NonNull
   public final TextView rootView;

   @NonNull
   public static TextViewBinding bind(@NonNull TextView view) {
      return new TextViewBinding(view);
   }

   public TextViewBinding(@NonNull TextView rootView) {
      this.rootView = rootView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
