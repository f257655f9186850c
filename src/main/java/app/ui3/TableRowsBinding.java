/*
 * Holds a TableLayout root, one TableRow and a TextView. The caller constructs it from views
 * already found, and getRoot returns the table so it can be placed as one unit.
 */
package app.ui3;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class TableRowsBinding implements ViewBinding {

   @NonNull
   public final TableLayout rootView;
   @NonNull
   public final TableRow row;
   @NonNull
   public final TextView textView;

   public TableRowsBinding(@NonNull TableLayout rootView, @NonNull TableRow row, @NonNull TextView textView) {
      this.rootView = rootView;
      this.row = row;
      this.textView = textView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
