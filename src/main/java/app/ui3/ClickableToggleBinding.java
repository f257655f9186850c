/*
 * Keeps the root, arrow icon and text of a clickable toggle row. The constructor stores them as
 * given, and getRoot returns the row.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvolin.app.R;

/**
 * Binding of clickable_toggle_item (ClickableToggleHolder): the row, its arrow icon and its text.
 */
public final class ClickableToggleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  /**
   * Does no view lookup; the holder that builds it supplies the three views of one inflated
   * clickable_toggle_item.
   */
  public ClickableToggleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
