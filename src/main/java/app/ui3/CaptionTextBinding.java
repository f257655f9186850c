/*
 * Binds the stats_no_results layout, whose root is itself the single bound TextView. inflate
 * inflates the layout, optionally attaches it and hands the root to bind.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.belvolin.app.R;

public final class CaptionTextBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public CaptionTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates stats_no_results, whose root is the TextView. */
  @NonNull
  public static CaptionTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters to the root, and attaching
    // is left to the explicit addView.
    View root = inflater.inflate(R.layout.stats_no_results, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static CaptionTextBinding bind(@NonNull View rootView) {
    // No child lookup is needed here; the cast throws ClassCastException if the given view is not
    // a TextView.
    return new CaptionTextBinding((TextView) rootView);
  }
}
