/*
 * Binds a ConstraintLayout holding a TabLayout and a TextView. inflate inflates the layout by its
 * literal resource id without attaching it. It then looks up the tab layout and the title, in that
 * order, inside a labeled block. A missing view exits the block, and the id last assigned names it
 * in the thrown exception.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  public TabBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  // Inflates the layout and throws if a required child view is missing.
  @NonNull
  public static TabBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    // The caller must attach the returned root; parent only informs layout parameters and may be
    // null.
    View root = inflater.inflate(2131558722, parent, false);
    int id;
    missingId: {
      id = 2131362062;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(root, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131362484;
      TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      // The inflated root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TabBinding((ConstraintLayout) root, tabLayout, titleText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
