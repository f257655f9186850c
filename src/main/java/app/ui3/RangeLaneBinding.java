/*
 * Holds the views of one lane row: a LinearLayout root, four text views and a TargetView. Callers
 * pass an inflated root to bind. bind first checks all five ids and only then fetches each view
 * again with findViewById to build the binding.
 */
package app.ui3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvolin.app.R;
import com.belvolin.app.util.TargetView;

/** Binding of item_range_lane (a lane of the shooting range page): bib, name, nation, lane and target. */
public final class RangeLaneBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final TextView primaryText;
  @NonNull public final TextView secondaryText;
  @NonNull public final TextView thirdText;
  @NonNull public final TextView fourthText;
  @NonNull public final TargetView selector;

  public RangeLaneBinding(@NonNull LinearLayout rootView, @NonNull TextView primaryText, @NonNull TextView secondaryText,
      @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull TargetView selector) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.selector = selector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RangeLaneBinding bind(@NonNull View rootView) {
    // The order of this array sets which id gets reported: if third_text and selector were both
    // absent, the message would name third_text.
    int[] ids = {R.id.primary_text, R.id.secondary_text, R.id.third_text, R.id.fourth_text, R.id.selector};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
      }
    }
    // Each view is found a second time here, and findViewById's generic return is cast to the
    // field types, so a child of the wrong class fails with a ClassCastException at this call.
    return new RangeLaneBinding((LinearLayout) rootView, rootView.findViewById(R.id.primary_text),
        rootView.findViewById(R.id.secondary_text), rootView.findViewById(R.id.third_text),
        rootView.findViewById(R.id.fourth_text), rootView.findViewById(R.id.selector));
  }
}
