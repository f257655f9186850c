/*
 * Holds a lone TextView as the whole layout; callers construct it directly, and getRoot returns
 * that TextView typed as View.
 */
package app.ui3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class TextRootBinding implements ViewBinding {
   @NonNull
   public final TextView rootView;

   public TextRootBinding(@NonNull TextView rootView) {
      this.rootView = rootView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
