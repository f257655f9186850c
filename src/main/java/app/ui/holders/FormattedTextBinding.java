/*
 * Inflates loc_item_next_event, whose root view is itself the TextView, and exposes that one view
 * both as the root and as tvText.
 */
package app.ui.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.belvolin.app.R;

/**
 * Binding of loc_item_next_event (FormattedTextViewHolder: the days to the next event).
 */
public final class FormattedTextBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvText;

  public FormattedTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
    // There is no child lookup, because the text view is the root itself.
    this.tvText = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormattedTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loc_item_next_event, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    // The root is cast to TextView, so a layout with another root type throws ClassCastException.
    return new FormattedTextBinding((TextView) root);
  }
}
