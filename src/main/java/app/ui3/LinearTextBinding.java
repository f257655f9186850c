package app.ui3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a LinearLayout root and one text child, both fixed at construction.
 */
public final class LinearTextBinding implements ViewBinding {

   @NonNull
   public final TextView textView;
   @NonNull
   public final LinearLayout rootView;


   public LinearTextBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
      this.rootView = rootView;
      this.textView = textView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
