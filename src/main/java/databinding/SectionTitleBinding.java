/*
 * Inflates the section-title row and binds its icon and label; inflate does the child lookups
 * itself and there is no separate bind method. It inflates detached, adds the row to the parent if
 * asked, then finds the icon and the label in that order and throws naming the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belvolin.app.R;

/**
 * Binding of loc_item_section_title (IconTextHolder: a section heading and its icon).
 */
public final class SectionTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  public SectionTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the row is added to the parent before the lookups, a failed lookup still leaves it
    // attached when the exception is thrown.
    View root = inflater.inflate(R.layout.loc_item_section_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id = 0;
    id = R.id.icon;
    ImageView icon = ViewBindings.findChildViewById(root, id);
    if (icon != null) {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(root, id);
      if (label != null) {
        // The cast requires the layout root to be a LinearLayout.
        return new SectionTitleBinding((LinearLayout) root, icon, label);
      }
    }
    throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
  }
}
