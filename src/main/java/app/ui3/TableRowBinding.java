/*
 * Wraps a TableRow root of text cells; it is built only through its constructor, and getRoot
 * returns the row.
 */
package app.ui3;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class TableRowBinding implements ViewBinding {
   @NonNull
   public final TableRow rootView;


   public TableRowBinding(@NonNull TableRow rootView, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull TextView fifthText) {
      this.rootView = rootView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
