/*
 * Binds a heading row of a LinearLayout and one TextView; inflate builds it detached and adds it
 * to parent only on request.
 */
package app.ui3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class LinearTextItemBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;
   @NonNull
   public final TextView textView;

   public LinearTextItemBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
      this.rootView = rootView;
      this.textView = textView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }

   /** Inflates item_live_athlete_shooting_heading without attaching it, unless attachToParent. */
   @NonNull
   public static LinearTextItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(com.belvolin.app.R.layout.item_live_athlete_shooting_heading, parent, false);
      // parent is marked nullable, but it must be non-null when attachToParent is true.
      if (attachToParent) parent.addView(root);
      // The generic findViewById infers TextView from the constructor parameter, so no cast is
      // written. A view of another type fails here with ClassCastException.
      return new LinearTextItemBinding((LinearLayout) root, root.findViewById(com.belvolin.app.R.id.shooting_no_results));
   }
}
