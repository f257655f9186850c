package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belvolin.app.R;

/**
 * Binding of view_holder_list_header: a title in a container. titleView is the same view as
 * title, under the name some holders use.
 */
public final class HeaderBinding implements ViewBinding {
   @NonNull public final LinearLayout container;
   @NonNull public final TextView title;
   @NonNull public final TextView titleView;

   public HeaderBinding(@NonNull LinearLayout container, @NonNull TextView title) {
      this.container = container;
      this.title = title;
      this.titleView = title;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return container;
   }

   /** Inflated without attaching: the RecyclerView adds the row itself. */
   @NonNull
   public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
      View view = inflater.inflate(R.layout.view_holder_list_header, parent, false);
      return new HeaderBinding((LinearLayout) view, view.findViewById(R.id.title));
   }
}
