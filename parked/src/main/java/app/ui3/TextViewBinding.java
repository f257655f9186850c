package app.ui3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import f2.a_2;

/**
 * Binding whose whole layout is one TextView, returned by b().
 */
public final class TextViewBinding implements a_2 {

   @NonNull
   public final TextView rootView;

   public TextViewBinding(@NonNull TextView rootView) {
      this.rootView = rootView;
   }

   @Override
   @NonNull
   public final View b() {
      return this.rootView;
   }
}
