/*
 * Binds a row of a LinearLayout root with a SparesView, a TargetView and two TextViews. inflate
 * builds the row detached and optionally adds it to parent. It fills the constructor through id
 * lookups whose order must match the parameters.
 */
package app.ui3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvolin.app.util.SparesView;
import com.belvolin.app.util.TargetView;

import androidx.viewbinding.ViewBinding;

public final class SparesTargetBinding implements ViewBinding {

   @NonNull
   public final TextView labelView;
   @NonNull
   public final LinearLayout rootView;
   @NonNull
   public final SparesView sparesView;
   @NonNull
   public final TargetView targetView;
   @NonNull
   public final TextView valueView;

   public SparesTargetBinding(@NonNull LinearLayout rootView, @NonNull SparesView sparesView, @NonNull TextView labelView, @NonNull TargetView targetView, @NonNull TextView valueView) {
      this.rootView = rootView;
      this.sparesView = sparesView;
      this.labelView = labelView;
      this.targetView = targetView;
      this.valueView = valueView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }

   /** Inflates item_live_athlete_shooting_row without attaching it, unless attachToParent. */
   @NonNull
   public static SparesTargetBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(com.belvolin.app.R.layout.item_live_athlete_shooting_row, parent, false);
      // parent is nullable in general, but it must be non-null when attachToParent is true.
      if (attachToParent) parent.addView(root);
      // Argument order maps ids to fields: shooting_position goes to labelView and shooting_time
      // to valueView. The generic findViewById infers each type from its parameter.
      return new SparesTargetBinding((LinearLayout) root, root.findViewById(com.belvolin.app.R.id.shooting_spares), root.findViewById(com.belvolin.app.R.id.shooting_position), root.findViewById(com.belvolin.app.R.id.shooting_target), root.findViewById(com.belvolin.app.R.id.shooting_time));
   }
}
