package app.ui3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import f2.a_2;

/**
 * Binding whose root is a single TextView; b() returns it.
 */
public final class TextRootBinding implements a_2 {
   @NonNull
   public final TextView rootView;

   public TextRootBinding(@NonNull TextView rootView) {
      this.rootView = rootView;
   }

   @Override
   @NonNull
   public final View b() {
      return this.rootView;
   }
}
